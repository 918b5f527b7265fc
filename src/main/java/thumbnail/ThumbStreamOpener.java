/*
 * Resolves a content Uri to a file on disk and opens that file, and reads the image orientation
 * from a Uri's header. openStream asks the PathResolver for a path, checks through FileHelper that
 * the file exists and is non-empty, and opens it through a file Uri. getOrientation opens the
 * original Uri and hands the stream to Glide's header parsers together with the shared ArrayPool.
 * Both report common failures with a return value (null or -1) instead of throwing.
 */
package thumbnail;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

class ThumbStreamOpener {
    private static final FileHelper defaultFileHelper = new FileHelper();
    private final FileHelper fileHelper;
    private final List<ImageHeaderParser> parsers;
    private final ContentResolver contentResolver;
    private final PathResolver pathResolver;
    private final ArrayPool byteArrayPool;

    ThumbStreamOpener(List<ImageHeaderParser> parsers, PathResolver pathResolver, ArrayPool byteArrayPool,
                      ContentResolver contentResolver) {
        // Uses the single static FileHelper; the other constructor lets a different helper be
        // supplied.
        this(parsers, defaultFileHelper, pathResolver, byteArrayPool, contentResolver);
    }

    ThumbStreamOpener(List<ImageHeaderParser> parsers, FileHelper helper, PathResolver pathResolver,
                      ArrayPool byteArrayPool, ContentResolver contentResolver) {
        this.fileHelper = helper;
        this.pathResolver = pathResolver;
        this.byteArrayPool = byteArrayPool;
        this.contentResolver = contentResolver;
        this.parsers = parsers;
    }

    /**
     * 查询uri对应的文件路径
     */
    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    private String queryFilePath(Uri uri) {
        Cursor cursor = pathResolver.query(uri);
        try {
            // No cursor or no rows means the Uri has no known path; only column 0 of the first row
            // is read.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }

            return cursor.getString(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private boolean isNonEmptyFile(File file) {
        return fileHelper.exists(file) && 0 < fileHelper.length(file);
    }

    int getOrientation(Uri uri) {
        InputStream is = null;
        try {
            is = contentResolver.openInputStream(uri);
            // Reads the stream of the original Uri itself, not the file path that openStream
            // resolves.
            return ImageHeaderParserUtils.getOrientation(parsers, is, byteArrayPool);
        } catch (IOException | NullPointerException e) {
            if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
                Log.d("ThumbStreamOpener", "Failed to open uri: " + uri, e);
            }
            // An open or parse failure, including a NullPointerException, becomes -1 rather than
            // an exception.
            return -1;
        } finally {
            if (is != null) {
                try {
                    // The stream is closed on every path, and a failure while closing is ignored
                    // so it cannot replace the result.
                    is.close();
                } catch (IOException ignored) {
                    // Do nothing.
                }
            }
        }
    }

    /**
     * Queries the file path of the given uri and returns an input stream to that file.
     */
    public InputStream openStream(Uri uri) throws FileNotFoundException {
        //返回图片的路径
        String filePath = queryFilePath(uri);
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }

        File file = fileHelper.get(filePath);
        // A missing or zero-length file gives null, so callers must treat null as nothing to open
        // rather than as an error.
        if (!isNonEmptyFile(file)) {
            return null;
        }

        Uri fileUri = Uri.fromFile(file);
        try {
            return contentResolver.openInputStream(fileUri);
        } catch (NullPointerException e) {
            // A NullPointerException from the resolver is rethrown as FileNotFoundException with
            // the original as its cause, so callers see only the declared exception.
            throw (FileNotFoundException)
                    new FileNotFoundException("NPE opening uri: " + uri + " -> " + fileUri).initCause(e);
        }
    }
}
