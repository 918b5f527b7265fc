/*
 * Runs a ContentResolver query that the caller can cancel with androidx's CancellationSignal, on
 * both old and new API levels. The result may be null, as the annotation marks. Where the platform
 * supports it, the platform signal is handed to the resolver. On older levels cancellation is
 * honoured only before the query starts.
 */
package app.compat;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.OperationCanceledException;

import androidx.annotation.Nullable;

import androidx.core.os.CancellationSignal;

public final class ResolverCompat {

    /**
     * 查询
     */
    @Nullable
    public static Cursor query(ContentResolver resolver, Uri uri, String[] projection, String selection,
                               String[] selectionArgs, String sortOrder, @Nullable CancellationSignal cancellationController) {
        // From Jelly Bean on, the platform query accepts a cancellation signal, so the androidx
        // wrapper is unwrapped to its platform object; a null controller passes null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                return resolver.query(uri, projection, selection, selectionArgs, sortOrder,
                        cancellationController != null ? (android.os.CancellationSignal) cancellationController.getCancellationSignalObject() : null);
            } catch (Exception exception) {
                // Rethrown as androidx's OperationCanceledException so callers catch one type on every API level.
                if (exception instanceof OperationCanceledException) {
                    throw new androidx.core.os.OperationCanceledException();
                }
                // Any other exception propagates unchanged.
                throw exception;
            }
        }
        // Older levels have no cancellable query, so the signal is checked once, before the query;
        // cancelling after that point has no effect on the running query.
        if (cancellationController != null) {
            cancellationController.throwIfCanceled();
        }
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
