package model;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What to upload: the files and the object key they go to. Built with Builder; a job read back
 * from the database is rebuilt the same way.
 */
public class UploadItem {
    private final String objectKey;
    private final List<String> filePaths;
    private final boolean overwrite;
    private final boolean zipEnabled;
    private final boolean autoMerge;
    private final boolean deleteAfterSuccess;
    private final int timeout;
    private final List<String> tempFiles;

    private UploadItem(Builder builder) {
        objectKey = builder.key;
        filePaths = Collections.unmodifiableList(new ArrayList<>(builder.filePaths));
        overwrite = builder.overwrite;
        zipEnabled = builder.zipEnabled;
        autoMerge = builder.autoMerge;
        deleteAfterSuccess = builder.deleteAfterSuccess;
        timeout = builder.timeout;
        tempFiles = Collections.unmodifiableList(new ArrayList<>(builder.tempFiles));
    }

    public String getObjectKey() {
        return objectKey;
    }

    public List<String> getFilePaths() {
        return filePaths;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    /**
     * True when the files are zipped into one object even if there is only one.
     */
    public boolean isZipEnabled() {
        return zipEnabled;
    }

    /**
     * True when the item may be merged with others into one zip upload.
     */
    public boolean isAutoMerge() {
        return autoMerge;
    }

    public boolean isDeleteAfterSuccess() {
        return deleteAfterSuccess;
    }

    /**
     * Request timeout in milliseconds; -1 uses the config's.
     */
    public int getTimeout() {
        return timeout;
    }

    public boolean hasTempFiles() {
        return !tempFiles.isEmpty();
    }

    /**
     * Files made only for this upload, deleted once it succeeds.
     */
    public List<String> getTempFiles() {
        return tempFiles;
    }

    public static final class Builder {
        String key;
        final List<String> filePaths = new ArrayList<>();
        boolean overwrite;
        boolean zipEnabled;
        boolean autoMerge;
        boolean deleteAfterSuccess;
        int timeout = -1;
        final List<String> tempFiles = new ArrayList<>();

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Builder setFile(File file) {
            filePaths.clear();
            filePaths.add(file.getPath());
            return this;
        }

        public Builder setFilePaths(List<String> paths) {
            filePaths.clear();
            filePaths.addAll(paths);
            return this;
        }

        public Builder setOverwrite(boolean overwrite) {
            this.overwrite = overwrite;
            return this;
        }

        public Builder setZipEnabled(boolean zipEnabled) {
            this.zipEnabled = zipEnabled;
            return this;
        }

        public Builder setAutoMerge(boolean autoMerge) {
            this.autoMerge = autoMerge;
            return this;
        }

        public Builder setDeleteAfterSuccess(boolean deleteAfterSuccess) {
            this.deleteAfterSuccess = deleteAfterSuccess;
            return this;
        }

        public Builder setTimeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public UploadItem build() {
            if (key == null || key.isEmpty()) {
                throw new IllegalStateException("Object key haven't set.");
            }
            if (filePaths.isEmpty()) {
                throw new IllegalStateException("No file to upload.");
            }
            return new UploadItem(this);
        }
    }
}
