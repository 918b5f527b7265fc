/*
 * This works on an SQLiteDatabase it is given but does not open or close. CREATE is the table's
 * schema. To replace an app's menu, call deleteByAppId and then insertAll. findByAppIdAndParent
 * reads back one level of entries.
 */
package menu;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu table of the discovery database.
 */
public class MenuDao {
    /**
     * The table has no key or unique constraint. Inserting the same entries twice stores them
     * twice unless deleteByAppId runs first.
     */
    public static final String CREATE = "CREATE TABLE IF NOT EXISTS menu (id TEXT, appId TEXT, parentId TEXT,"
            + " name TEXT, type TEXT, menuKey TEXT, url TEXT)";

    private final SQLiteDatabase db;

    public MenuDao(SQLiteDatabase db) {
        this.db = db;
    }

    public void deleteByAppId(String appId) {
        db.delete("menu", "appId = ?", new String[]{appId});
    }

    public void insertAll(List<MenuModel2> menus) {
        // All rows go in one transaction. If anything throws, endTransaction rolls back every
        // insert made so far. A row that db.insert refuses returns -1 without throwing, so it does
        // not stop the others.
        db.beginTransaction();
        try {
            for (MenuModel2 m : menus) {
                ContentValues values = new ContentValues();
                values.put("id", m.id);
                values.put("appId", m.appId);
                values.put("parentId", m.parentId);
                values.put("name", m.name);
                values.put("type", m.type);
                values.put("menuKey", m.key);
                values.put("url", m.url);
                db.insert("menu", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<MenuModel2> findByAppIdAndParent(String appId, String parentId) {
        List<MenuModel2> out = new ArrayList<>();
        Cursor c = db.query("menu", new String[]{"id", "name", "type", "menuKey", "url"},
                "appId = ? AND parentId = ?", new String[]{appId, parentId}, null, null, "rowid");
        try {
            while (c.moveToNext()) {
                MenuModel2 m = new MenuModel2();
                m.id = c.getString(0);
                m.name = c.getString(1);
                m.type = c.getString(2);
                m.key = c.getString(3);
                m.url = c.getString(4);
                // appId and parentId are not read from the row. They are filled in from the
                // query's own arguments.
                m.appId = appId;
                m.parentId = parentId;
                out.add(m);
            }
        } finally {
            c.close();
        }
        return out;
    }
}
