package loader;

import android.content.Context;

import download.DownloadManager;
import download.FileDownloader;

/**
 * Starts downloading a PDF as soon as it is constructed, like PdfDownloader, and reports to a
 * FileDownloader.OnDownloadListener with the URL it was given.
 */
public class PdfDownloadTask {

    public PdfDownloadTask(Context context, final String url, final FileDownloader.OnDownloadListener listener) {
        new PdfDownloader(context, url, new DownloadManager.DownloadCallback() {
            @Override
            public void onDownloadSuccess(String fileName, String path) {
                listener.onPdfDownloaded(url, path);
            }

            @Override
            public void onDownloadProgress(int downloadSize, int contentSize) {
                listener.onProgress(downloadSize, contentSize);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e);
            }
        });
    }
}
