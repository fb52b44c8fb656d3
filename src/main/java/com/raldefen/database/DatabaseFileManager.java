package com.raldefen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * Opens the area database files by name ("area.sqlite", "area_new.sqlite"). A file that does not
 * exist yet is built from the statements in assets/area.sql, so every such file holds the same
 * province, city and district rows and their ids match. Opened databases stay open and are
 * reused.
 */
public class DatabaseFileManager {

    private static DatabaseFileManager instance = null;

    private Context context;
    private Map<String, SQLiteDatabase> databases = new HashMap<String, SQLiteDatabase>();

    private DatabaseFileManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call creates the manager; later calls keep it.
     */
    public static synchronized void init(Context context) {
        if (instance == null) instance = new DatabaseFileManager(context);
    }

    public static synchronized DatabaseFileManager getInstance() {
        return instance;
    }

    public synchronized SQLiteDatabase openDatabase(String name) {
        SQLiteDatabase db = databases.get(name);
        if (db != null && db.isOpen()) return db;
        File file = context.getDatabasePath(name);
        file.getParentFile().mkdirs();
        db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Version 0 means the tables were never built; the build and the version change commit
        // together.
        if (db.getVersion() == 0) {
            db.beginTransaction();
            try {
                for (String sql : readStatements("area.sql")) {
                    db.execSQL(sql);
                }
                db.setVersion(1);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        databases.put(name, db);
        return db;
    }

    /**
     * Statements end with ";"; lines starting with "--" are comments.
     */
    private String[] readStatements(String assetName) {
        StringBuilder text = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(assetName), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().startsWith("--")) text.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        String all = text.toString().trim();
        return all.isEmpty() ? new String[0] : all.split(";\\s*\n?");
    }
}
