package speech.model;

/**
 * One cached speech file: its name, path, use count and size in bytes.
 */
public class CacheFileInfo {
    public final String name;
    public final String path;
    public final int useCount;
    public final long size;

    public CacheFileInfo(String name, String path, int useCount, long size) {
        this.name = name;
        this.path = path;
        this.useCount = useCount;
        this.size = size;
    }
}
