package app.callbacks;

import android.net.Uri;

import java.util.List;

/**
 * Содержит множественный список путей выбранных файлов и список их имен
 */

public interface UriListCallback {
    /**
     * Receives the whole selection at once, as two parallel lists.
     */
    void onUrisSelected(List<Uri> uris, List<String> names);
}
