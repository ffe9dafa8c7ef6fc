/*
 * Holds one static SQLiteDatabase shared by the whole process. The constructor opens it the first
 * time, creating the highlight table, and later constructions reuse it. The static helpers then
 * run inserts, updates, deletes and queries against it, with every value bound as a ? argument. A
 * DbAdapter must be constructed before any static method is called, because each of them uses
 * mDatabase directly.
 */
package com.gallelio.sqlite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The reader's database (highlights and notes). Constructing it opens the database once for the
 * app; the static methods then read and write its tables, values always as parameters.
 */
public class DbAdapter {

    private static final String DATABASE_NAME = "folio_reader.db";
    private static final int DATABASE_VERSION = 1;

    public static SQLiteDatabase mDatabase;

    public DbAdapter(Context context) {
        if (mDatabase == null) {
            // The application context is used, so the helper holds no activity;
            // getWritableDatabase runs onCreate or onUpgrade during this call when needed.
            mDatabase = new SQLiteOpenHelper(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL(HighLightTable.SQL_CREATE);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // An upgrade drops and recreates the table, so stored highlights are lost
                    // whenever DATABASE_VERSION is raised.
                    db.execSQL(HighLightTable.SQL_DROP);
                    onCreate(db);
                }
            }.getWritableDatabase();
        }
    }

    public static boolean insert(String table, ContentValues values) {
        // insert returns the new row id or -1 on failure, so true means a row was added.
        return mDatabase.insert(table, null, values) > 0;
    }

    public static boolean update(String table, String key, String value, ContentValues values) {
        // True when at least one row had key equal to value; the column name goes into the SQL
        // text and the value is bound.
        return mDatabase.update(table, values, key + "=?", new String[]{value}) > 0;
    }

    public static boolean deleteById(String table, String key, String value) {
        return mDatabase.delete(table, key + "=?", new String[]{value}) > 0;
    }

    public static Cursor get(String table, int id) {
        // Matches on HighLightTable.ID whatever table is named; the caller owns the returned
        // cursor and must close it.
        return mDatabase.query(table, null, HighLightTable.ID + "=?", new String[]{Integer.toString(id)}, null, null, null);
    }

    public static Cursor get(String table, String value, String[] columns, String key) {
        return mDatabase.query(table, columns, key + "=?", new String[]{value}, null, null, null);
    }

    public static Cursor getAllByKey(String table, String[] columns, String key, String value) {
        return getAllByKeys(table, columns, new String[]{key}, new String[]{value});
    }

    /**
     * Joins the keys into "k1=? AND k2=?"; for example keys {bookId, chapter} give "bookId=? AND
     * chapter=?". The values must match the keys in count and order.
     */
    public static Cursor getAllByKeys(String table, String[] columns, String[] keys, String[] values) {
        StringBuilder where = new StringBuilder();
        for (int i = 0; i < keys.length; i++) {
            where.append(i == 0 ? "" : " AND ").append(keys[i]).append("=?");
        }
        return mDatabase.query(table, columns, where.toString(), values, null, null, null);
    }
}
