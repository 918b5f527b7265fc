package thumbnail;

import java.io.File;

/**
 * File checks for ThumbStreamOpener, kept apart so they can be replaced.
 */
class FileHelper {
    public boolean exists(File file) {
        return file.exists();
    }

    public long length(File file) {
        return file.length();
    }

    public File get(String path) {
        return new File(path);
    }
}
