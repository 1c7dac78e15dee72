/*
 * Holds one explorer entry: a path, a display name and flags marking a directory and a parent
 * link.
 */
package pl.alvolin.explorer;

public class FileData {
    private String path;
    private boolean parent;
    private boolean directory;
    private String name;

    public FileData(String path, boolean directory, String name) {
        this.path = path;
        this.directory = directory;
        this.name = name;
        this.parent = false;
    }

    /**
     * Parent-link entry: always a directory, with its name left null.
     */
    public FileData(String path) {
        this.path = path;
        this.parent = true;
        this.directory = true;
    }

    public String getPath() {
        return path;
    }

    public boolean isDirectory() {
        return directory;
    }

    public String getName() {
        return name;
    }

    public boolean isParent() {
        return parent;
    }
}
