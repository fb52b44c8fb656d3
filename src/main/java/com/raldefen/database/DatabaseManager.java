/*
 * Process-wide singleton holding one DatabaseHelper, created on first use from whichever context
 * arrives first. The synchronized methods guard its lazy creation.
 */
package com.raldefen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.raldefen.base.MyApplication;

public class DatabaseManager {

    static private DatabaseHelper helper = null;
    static private DatabaseManager instance = new DatabaseManager();

    private DatabaseManager() {
    }

    static public synchronized DatabaseManager getInstance(Context context) {
        // Once the helper exists, later contexts are ignored.
        if (helper == null) helper = new DatabaseHelper(context);
        if (instance == null)instance = new DatabaseManager();
        return instance;
    }

    public synchronized SQLiteDatabase getDatabase() {
        // Falls back to the application context when getDatabase is reached before any getInstance
        // call created the helper.
        if (helper == null) helper = new DatabaseHelper(MyApplication.getInstance());
        return helper.getWritableDatabase();
    }
}
