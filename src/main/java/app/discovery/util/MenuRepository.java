/*
 * Stores and reads a menu tree per app id through the MenuDao, reporting results through callbacks
 * run via TaskExecutor2.runOnUiThread. saveMenu flattens the tree into rows linked by parent id,
 * with "0" marking top-level items, and replaces all rows of the app. loadMenu rebuilds two levels
 * from those rows. The database work runs on whichever thread calls these methods.
 */
package app.discovery.util;

import android.text.TextUtils;

import com.ixvoro.android.discovery.db.DiscoveryDatabase;

import menu.MenuDao;
import menu.MenuModel2;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单数据仓库
 *
 */
public class MenuRepository {

    public interface MenuLoadCallback {
        /**
         * 回执加载数据
         */
        void onLoaded(List<MenuModel2> menuModels);
    }

    public interface MenuSaveCallback {
        /**
         * 保存成功
         */
        void onSuccess();

        /**
         * 保存失败
         */
        void onFail(String error);
    }

    /**
     * 保存菜单
     *
     * @param appId 应用id
     * @param data  数据
     */
    public static void saveMenu(String appId, List<MenuModel2> data, final MenuSaveCallback callback) {
        // An empty or null app id fails without touching the database.
        if (TextUtils.isEmpty(appId)) {
            TaskExecutor2.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onFail("存储菜单失败");
                }
            });
            return;
        }
        final List<MenuModel2> menuModels = new ArrayList<>();
        // data must not be null: this loop runs before the try, so a null list throws to the
        // caller instead of reaching onFail.
        for (MenuModel2 menuModel : data) {
            // Each top-level item is expanded by flatten with root parent "0" and the app id, and
            // all results are gathered into one list.
            menuModels.addAll(menuModel.flatten("0", appId));
        }
        final MenuDao menuDao = DiscoveryDatabase.getInstance().menuDao();
        try {
            // Old rows are deleted first, so saving an empty list clears the app's menu and still
            // reports success.
            menuDao.deleteByAppId(appId);
            if (menuModels.size() == 0) {
                TaskExecutor2.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            } else {
                menuDao.insertAll(menuModels);
                TaskExecutor2.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess();
                    }
                });
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            TaskExecutor2.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The exception message, which may be null, is what onFail receives.
                    callback.onFail(ex.getMessage());
                }
            });
        }
    }

    /**
     * 加载菜单
     *
     * @param appId    应用id
     * @param callback 回执
     */
    public static void loadMenu(String appId, final MenuLoadCallback callback) {
        final MenuDao menuDao = DiscoveryDatabase.getInstance().menuDao();
        List<MenuModel2> menuModels;
        try {
            // Only two levels are rebuilt: top-level rows with parent "0", then the direct
            // children of each by its id; the children's own children are not loaded here.
            menuModels = menuDao.findByAppIdAndParent(appId, "0");
            for (MenuModel2 menuModel : menuModels) {
                menuModel.menuChildModels = menuDao.findByAppIdAndParent(appId, menuModel.id);
            }
            final List<MenuModel2> finalMenuModels = menuModels;
            TaskExecutor2.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    callback.onLoaded(finalMenuModels);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            TaskExecutor2.getInstance().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Any failure yields null rather than an empty list, so callers must check for
                    // it.
                    callback.onLoaded(null);
                }
            });
        }
    }

}
