package download;

/**
 * Holds the listener of a file download; loader.PdfDownloadTask runs the download through
 * DownloadManager and reports to it on the main thread.
 */
public final class FileDownloader {

    public interface OnDownloadListener {
        void onPdfDownloaded(String url, String filePath);

        void onProgress(int progress, int total);

        void onFailure(Exception e);
    }

    private FileDownloader() {
    }
}
