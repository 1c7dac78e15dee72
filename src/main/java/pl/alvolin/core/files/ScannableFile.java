/*
 * File that may be a directory, able to list its children and check for a named child.
 */
package pl.alvolin.core.files;

public interface ScannableFile extends File {

    boolean isFile();

    ScannableFile[] listFiles();

    boolean hasFile(String name);
}
