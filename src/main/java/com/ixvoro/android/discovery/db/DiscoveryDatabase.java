/*
 * Lazily opens one shared SQLite helper for the discovery module, named "discovery.db" at version
 * 1. Its context comes from DiscoveryManager. Creating the database runs MenuDao's table
 * statement. menuDao wraps the writable database for menu queries.
 */
package com.ixvoro.android.discovery.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import discovery.DiscoveryManager;
import menu.MenuDao;

/**
 * The discovery module's local database (chat menus), opened with the context DiscoveryManager.init
 * keeps.
 */
public class DiscoveryDatabase extends SQLiteOpenHelper {
    private static DiscoveryDatabase instance;

    private DiscoveryDatabase(Context context) {
        super(context, "discovery.db", null, 1);
    }

    /**
     * Synchronized, so concurrent first calls build a single instance. DiscoveryManager must
     * already hold a context when the first call is made.
     */
    public static synchronized DiscoveryDatabase getInstance() {
        if (instance == null) {
            instance = new DiscoveryDatabase(DiscoveryManager.getInstance().getContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(MenuDao.CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Each call returns a new MenuDao over the writable database.
     */
    public MenuDao menuDao() {
        return new MenuDao(getWritableDatabase());
    }
}
