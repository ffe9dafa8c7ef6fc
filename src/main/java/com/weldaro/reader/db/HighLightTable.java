/*
 * Keeps reader highlights and notes in a local SQLite table, one row per highlight, keyed by an
 * autoincrement id and matched by UUID. All access goes through getDatabase, which builds the
 * shared helper on first use from ReaderContext's context; close drops it so the next call
 * reopens. fromCursor turns rows into HighlightBean, and toContentValues turns beans back into
 * column values, with dates stored as text. Saving and updating both reset sync to 0, marking the
 * row for upload.
 */
package com.weldaro.reader.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.weldaro.reader.base.ReaderContext;
import com.weldaro.reader.bean.HighlightBean;
import com.weldaro.reader.listener.HighLightListener;
import com.weldaro.reader.util.ReaderLogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The reader's highlights and notes, in its own SQLite database. The database opens on first use
 * with the context of ReaderContext and closes with close().
 */
public class HighLightTable {
    public static final String TABLE_NAME = "highlight_table";

    public static final String ID = "id";
    public static final String COL_BOOK_ID = "bookId";
    public static final String COL_CONTENT = "content";
    public static final String COL_DATE = "date";
    public static final String COL_TYPE = "type";
    public static final String COL_PAGE_NUMBER = "page_number";
    public static final String COL_PAGE_ID = "pageId";
    public static final String COL_RANGY = "rangy";
    public static final String COL_NOTE = "note";
    public static final String COL_UUID = "uuid";
    public static final String COL_SYNC = "sync";
    public static final String COL_SYNC_TYPE = "syncType";

    /**
     * IF NOT EXISTS lets this run against a file that already has the table. The id column is
     * filled by SQLite on insert.
     */
    public static final String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " + ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + COL_BOOK_ID + " TEXT," + COL_CONTENT + " TEXT,"
            + COL_DATE + " TEXT," + COL_TYPE + " TEXT," + COL_PAGE_NUMBER + " INTEGER," + COL_PAGE_ID + " TEXT,"
            + COL_RANGY + " TEXT," + COL_NOTE + " TEXT," + COL_UUID + " TEXT," + COL_SYNC + " INTEGER,"
            + COL_SYNC_TYPE + " TEXT)";

    private static final String DATABASE_NAME = "reader_highlight.db";
    private static final int DATABASE_VERSION = 1;

    /**
     * Shared by all callers. It is read and replaced only inside the synchronized getDatabase and
     * close, so two threads cannot build two helpers.
     */
    private static DbHelper dbHelper;

    private static class DbHelper extends SQLiteOpenHelper {
        DbHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(SQL_CREATE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    /**
     * The helper is created lazily. getWritableDatabase opens the file and, the first time it is
     * created, runs onCreate and therefore SQL_CREATE.
     */
    private static synchronized SQLiteDatabase getDatabase() {
        if (dbHelper == null) {
            dbHelper = new DbHelper(ReaderContext.get().getReaderContext());
        }
        return dbHelper.getWritableDatabase();
    }

    /**
     * Closes the database; the next call opens it again.
     */
    public static synchronized void close() {
        if (dbHelper != null) {
            dbHelper.close();
            // Clearing the field makes the next getDatabase build a fresh helper instead of using
            // a closed one.
            dbHelper = null;
        }
    }

    /**
     * All highlights of one book, oldest first.
     */
    public static ArrayList<HighlightBean> getAllHighlights(String bookId) {
        ArrayList<HighlightBean> highlights = new ArrayList<>();
        // A null bookId gives an empty list without opening the database.
        if (bookId == null) {
            return highlights;
        }
        // Ordering by the autoincrement id yields insertion order. The try-with-resources block
        // closes the cursor even if fromCursor throws.
        try (Cursor cursor = getDatabase().query(TABLE_NAME, null, COL_BOOK_ID + "=?",
                new String[]{bookId}, null, null, ID + " ASC")) {
            while (cursor.moveToNext()) {
                highlights.add(fromCursor(cursor));
            }
        }
        return highlights;
    }

    /**
     * Stores the highlight unless one with the same UUID is already kept. A new row is marked not
     * yet synced, of sync type "add".
     */
    public static void saveHighlightIfNotExists(HighLightListener highlight) {
        SQLiteDatabase db = getDatabase();
        // Only the id column is fetched, since the row just has to exist.
        try (Cursor cursor = db.query(TABLE_NAME, new String[]{ID}, COL_UUID + "=?",
                new String[]{highlight.getUUID()}, null, null, null)) {
            // A row with this UUID is already kept, so nothing is written.
            if (cursor.moveToFirst()) {
                return;
            }
        }
        ContentValues values = toContentValues(highlight);
        // These two puts replace the sync values that toContentValues copied from the listener.
        values.put(COL_SYNC, 0);
        values.put(COL_SYNC_TYPE, "add");
        // insert returns -1 on failure; the failure is only logged, not thrown.
        if (db.insert(TABLE_NAME, null, values) == -1) {
            ReaderLogUtil.e("高亮保存失败>>>>>" + highlight.getUUID());
        }
    }

    /**
     * Rewrites the row with the highlight's UUID (its note, for one), marking it not yet synced.
     * A row never synced keeps the sync type "add"; a synced one becomes "upd".
     */
    public static void updateHighlight(HighlightBean highlight) {
        ContentValues values = toContentValues(highlight);
        values.put(COL_SYNC, 0);
        // Example: a bean with sync 1 gets "upd"; one with sync 0 and syncType "add" keeps "add".
        values.put(COL_SYNC_TYPE, highlight.getSync() == 1 ? "upd" : highlight.getSyncType());
        // If no row has this UUID, nothing changes. The returned row count is ignored.
        getDatabase().update(TABLE_NAME, values, COL_UUID + "=?", new String[]{highlight.getUUID()});
    }

    /**
     * The id is left out, so inserts get a new key and updates never change it.
     */
    private static ContentValues toContentValues(HighLightListener highlight) {
        ContentValues values = new ContentValues();
        values.put(COL_BOOK_ID, highlight.getBookId());
        values.put(COL_CONTENT, highlight.getContent());
        values.put(COL_DATE, formatDate(highlight.getDate()));
        values.put(COL_TYPE, highlight.getColor());
        values.put(COL_PAGE_NUMBER, highlight.getPageNumber());
        values.put(COL_PAGE_ID, highlight.getPageId());
        values.put(COL_RANGY, highlight.getRangy());
        values.put(COL_NOTE, highlight.getNote());
        values.put(COL_UUID, highlight.getUUID());
        values.put(COL_SYNC, highlight.getSync());
        values.put(COL_SYNC_TYPE, highlight.getSyncType());
        return values;
    }

    private static HighlightBean fromCursor(Cursor cursor) {
        HighlightBean highlight = new HighlightBean();
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent from the
        // cursor.
        highlight.setId(cursor.getInt(cursor.getColumnIndexOrThrow(ID)));
        highlight.setBookId(cursor.getString(cursor.getColumnIndexOrThrow(COL_BOOK_ID)));
        highlight.setContent(cursor.getString(cursor.getColumnIndexOrThrow(COL_CONTENT)));
        highlight.setDate(parseDate(cursor.getString(cursor.getColumnIndexOrThrow(COL_DATE))));
        highlight.setType(cursor.getString(cursor.getColumnIndexOrThrow(COL_TYPE)));
        highlight.setPageNumber(cursor.getInt(cursor.getColumnIndexOrThrow(COL_PAGE_NUMBER)));
        highlight.setPageId(cursor.getString(cursor.getColumnIndexOrThrow(COL_PAGE_ID)));
        highlight.setRangy(cursor.getString(cursor.getColumnIndexOrThrow(COL_RANGY)));
        highlight.setNote(cursor.getString(cursor.getColumnIndexOrThrow(COL_NOTE)));
        highlight.setUUID(cursor.getString(cursor.getColumnIndexOrThrow(COL_UUID)));
        highlight.setSync(cursor.getInt(cursor.getColumnIndexOrThrow(COL_SYNC)));
        highlight.setSyncType(cursor.getString(cursor.getColumnIndexOrThrow(COL_SYNC_TYPE)));
        return highlight;
    }

    /**
     * The same "yyyy-MM-dd HH:mm:ss" text the notes are posted with.
     */
    private static String formatDate(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe. A null
        // date is stored as the current time.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(date == null ? new Date() : date);
    }

    private static Date parseDate(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            // Text that does not parse becomes the current time, so reading a row never fails on
            // its date.
            return new Date();
        }
    }
}
