package thumbnail;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the row holding the file path of a uri; ThumbStreamOpener reads its first column.
 */
interface PathResolver {
    Cursor query(Uri uri);
}
