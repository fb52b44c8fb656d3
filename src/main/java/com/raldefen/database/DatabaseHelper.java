/*
 * Opens the app database "tuandai" at schema version 2 and defines its only table, record.
 * onCreate and onUpgrade both run the same create-if-not-exists statement, so upgrading from
 * version 1 keeps existing rows and only adds the table if it is absent.
 */
package com.raldefen.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "tuandai", null, 2);
    }

    // 当用数据库体系发现显示没有数据库的创建的。它就会调用到这种方法。它有一个数据库的参数，使您可以执行SQL命令。
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    private void createTables(SQLiteDatabase db) {
        StringBuilder sqlStr = new StringBuilder();
        // Builds "create table if not exists record (id integer primary key, jsonStr varchar(32),
        // type integer);". SQLite does not enforce the varchar length, so longer JSON strings are
        // stored whole.
        sqlStr.append("create table if not exists ").append("record").append(" (").append("id").append(" integer primary key, ")
                .append("jsonStr").append(" varchar(32), ").append("type").append(" integer);");
        db.execSQL(sqlStr.toString());
    }

    // 当版本的数据库文件改变时执行这个方法
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        createTables(db);
    }
}
