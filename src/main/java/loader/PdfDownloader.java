package loader;

import android.content.Context;

import download.DownloadManager;

import java.io.File;

/**
 * Starts downloading a PDF as soon as it is constructed. The file goes to the app's cache dir
 * under a name made from the URL, so the same URL is fetched again into the same file.
 */
public class PdfDownloader {

    public PdfDownloader(Context context, String url, DownloadManager.DownloadCallback callback) {
        if (context == null) {
            callback.onFailure(new IllegalStateException("no context"));
            return;
        }
        DownloadManager.getInstance().download(url, pdfFile(context, url), callback);
    }

    static File pdfFile(Context context, String url) {
        String name = Integer.toHexString(url == null ? 0 : url.hashCode()) + ".pdf";
        return new File(new File(context.getCacheDir(), "pdf"), name);
    }
}
