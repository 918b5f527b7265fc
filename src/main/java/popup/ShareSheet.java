/*
 * Builds a list dialog whose entries depend on two flags, and sends the tapped entry to a
 * ShareSheetCallback method. show fills two parallel lists, one of action codes and one of labels,
 * so the dialog's item index maps straight to an action code. onAction then turns that code into
 * the matching callback call. The callback is read when an item is tapped or the dialog closes,
 * not when the dialog is shown, and a null callback makes both do nothing.
 */
package popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Share menu: WeChat friend and timeline, WeChat favourites when enabled, open in the browser
 * when enabled, and copy. The chosen entry goes to the callback; onDismiss follows whenever the
 * menu closes.
 */
public class ShareSheet {

    /**
     * Implementers must supply only the four share and copy methods; opening in the browser and
     * dismissal default to doing nothing.
     */
    public interface ShareSheetCallback {
        void onShareFriend();

        void onShareTimeline();

        void onShareFavorite();

        void onCopy();

        default void onOpenBrowser() {
        }

        default void onDismiss() {
        }
    }

    private static final int SHARE_FRIEND = 0;
    private static final int SHARE_TIMELINE = 1;
    private static final int SHARE_FAVORITE = 2;
    private static final int OPEN_BROWSER = 3;
    private static final int COPY = 4;

    private final Activity activity;
    private ShareSheetCallback callback;

    public ShareSheet(Activity activity) {
        this.activity = activity;
    }

    public ShareSheet setCallback(ShareSheetCallback callback) {
        this.callback = callback;
        return this;
    }

    public void show(boolean showBrowser, boolean showFavorite) {
        // actions and labels grow in step, so index i in one matches index i in the other. For
        // example, with showFavorite false and showBrowser true the items are friend, timeline,
        // browser and copy, and tapping index 2 yields OPEN_BROWSER.
        final List<Integer> actions = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        actions.add(SHARE_FRIEND);
        labels.add("发送给微信好友");
        actions.add(SHARE_TIMELINE);
        labels.add("分享到朋友圈");
        if (showFavorite) {
            actions.add(SHARE_FAVORITE);
            labels.add("收藏到微信");
        }
        if (showBrowser) {
            actions.add(OPEN_BROWSER);
            labels.add("在浏览器中打开");
        }
        actions.add(COPY);
        labels.add("复制");

        new AlertDialog.Builder(activity)
                .setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            onAction(actions.get(which));
                        }
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                })
                .show();
    }

    /**
     * Called only after the null check in the click listener, so callback is set here.
     */
    private void onAction(int action) {
        switch (action) {
            case SHARE_FRIEND:
                callback.onShareFriend();
                break;
            case SHARE_TIMELINE:
                callback.onShareTimeline();
                break;
            case SHARE_FAVORITE:
                callback.onShareFavorite();
                break;
            case OPEN_BROWSER:
                callback.onOpenBrowser();
                break;
            case COPY:
                callback.onCopy();
                break;
        }
    }
}
