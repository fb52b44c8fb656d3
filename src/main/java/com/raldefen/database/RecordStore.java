/*
 * Stores and reads rows of the record table as RecordBase objects (id, jsonStr, type) through
 * DatabaseManager's shared writable database. The read methods only differ in the type value and
 * row limit they format into SQL, and all of them go through queryRecords. Inserts and deletes
 * each run inside their own transaction. Failures are printed and reported as an empty list or
 * false.
 */
package com.raldefen.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.raldefen.base.MyApplication;
import com.raldefen.bean.RecordBase;

import java.util.ArrayList;
import java.util.List;

public class RecordStore {
	private Context context;
	private SQLiteDatabase database;

	public RecordStore() {
		context = MyApplication.getInstance();
	}

    /**
     * Returns an empty list when there are no rows or the query fails. Rows read before an
     * exception are kept.
     */
    private List<RecordBase> queryRecords(String sqlStr) {
        List<RecordBase> recordBases = new ArrayList<RecordBase>();
        Cursor cursor = null;
        try {
            database = DatabaseManager.getInstance(context).getDatabase();
            cursor = database.rawQuery(sqlStr, null);
            while (cursor != null && cursor.moveToNext()) {
                int recordId = cursor.getInt(cursor.getColumnIndex("id"));
                String jsonStr = cursor.getString(cursor.getColumnIndex("jsonStr"));
                int type = cursor.getInt(cursor.getColumnIndex("type"));
                RecordBase recordBase = new RecordBase(recordId, jsonStr, type);
                recordBases.add(recordBase);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) cursor.close();
        }
        return recordBases;
    }

    /**
     * 获取type=1的记录集合
     */
    public List<RecordBase> getRecords() {
        // Expands to "select * from record where type=1 limit 0, 100", so at most 100 rows come
        // back.
        String sqlStr = String.format("select * from %s where %s=%s limit 0, 100", "record", "type", 1);
        return queryRecords(sqlStr);
    }

    /**
     * 获取type=2的记录集合
     *
     * @param num 0<num
     */
    public List<RecordBase> getRecordsOfType2(int num) {
        // Returns null, not an empty list, for num <= 0, so callers must check for null. With num
        // 5 the query ends in "type=2 limit 0, 5".
        if (num <= 0) return null;
        String sqlStr = String.format("select * from %s where %s=%s limit 0, " + num, "record", "type", 2);
        return queryRecords(sqlStr);
    }

    public boolean insertRecord(RecordBase recordBase) {
        if (recordBase == null) return false;
        // Rejects a null record or an empty jsonStr before touching the database.
        if (TextUtils.isEmpty(recordBase.getJsonStr())) return false;
        long recordId = 0;
        try {
            database = DatabaseManager.getInstance(context).getDatabase();
            // The id is not put into values, so SQLite assigns it through the integer primary key.
            ContentValues values = new ContentValues();
            values.put("jsonStr", recordBase.getJsonStr());
            values.put("type", recordBase.getType());
            database.beginTransaction();
            recordId = database.insert("record", "", values);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (database != null) database.endTransaction();
        }
        // insert returns -1 on failure and the new rowid otherwise, so only a real insert gives
        // true.
        return recordId > 0 ? true : false;
    }

    /**
     * 获取type=3的记录集合
     */
    public List<RecordBase> getRecordsOfType3(int num) {
        // Same contract as getRecordsOfType2, but for type 3: null when num <= 0.
        if (num <= 0) return null;
        String sqlStr = String.format("select * from %s where %s=%s limit 0, " + num, "record", "type", 3);
        return queryRecords(sqlStr);
    }

    public boolean deleteRecord(int id) {
        long rowId = 0;
        try {
            database = DatabaseManager.getInstance(context).getDatabase();
            database.beginTransaction();
            // delete returns the number of rows removed, so an unknown id yields 0 and the method
            // returns false.
            rowId = database.delete("record", "id" + "=" + id, null);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // endTransaction runs in finally. If setTransactionSuccessful was not reached, the
            // delete is rolled back.
            if (database != null) database.endTransaction();
        }
        return rowId > 0 ? true : false;
    }
}
