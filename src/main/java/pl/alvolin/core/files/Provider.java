/*
 * Strategy for one kind of path: match tests a path, and create builds its File.
 */
package pl.alvolin.core.files;

public interface Provider {
    boolean match(String path);
    File create(String path);
}
