/*
 * Stores reading highlights in one SQLite table and tracks, for each row, whether it still has to
 * be sent to the server. Local edits go through insertHighlight, updateHighlight and
 * deleteHighlight, which set a sync flag and an operation type (Add, Upd, Del) rather than only
 * writing the row. getNotSyncData gathers pending rows for upload, and syncFinish afterwards marks
 * every row synced. syncToSqlite swaps the whole table for server data. Reads turn cursors into
 * Highlight objects through fetchHighlights, which closes them, and the reader-facing queries hide
 * rows pending deletion; all access goes through DbAdapter and its shared mDatabase, which must
 * already be open.
 */
package com.gallelio.sqlite;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.gallelio.model.Highlight;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class HighLightTable {
    public static String TAG = HighLightTable.class.getSimpleName();

    public static String ID = "id";
    public static String COL_BOOK_ID = "bookId";
    public static String COL_CONTENT = "content";
    public static String COL_DATE = "date";
    public static String COL_HIGHLIGHT_ID = "highlightId";
    public static String COL_NOTE = "note";
    public static String COL_CHAPTER = "chapter";
    public static String COL_SYNC = "sync";
    public static String COL_SYNC_TYPE = "syncType";

    public static String TABLE_NAME = "highlight_table";
    /**
     * Its order differs from the column order in SQL_CREATE, which does no harm because
     * fetchHighlights looks each column up by name.
     */
    public static String[] ALL_COLUMNS = new String[]{ID,
            COL_BOOK_ID,
            COL_CONTENT,
            COL_DATE,
            COL_HIGHLIGHT_ID,
            COL_NOTE,
            COL_CHAPTER,
            COL_SYNC,
            COL_SYNC_TYPE};
    /**
     * chapter and sync are integer columns, while date is text in the yyyy-MM-dd HH:mm:ss form
     * written by getDateTimeString.
     */
    public static String SQL_CREATE = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " + ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT," + COL_BOOK_ID + " TEXT," + COL_CONTENT + " TEXT,"
            + COL_CHAPTER + " INT," + COL_DATE + " TEXT," + COL_HIGHLIGHT_ID + " TEXT," + COL_NOTE
            + " TEXT," + COL_SYNC + " INT," + COL_SYNC_TYPE + " TEXT)";

    public static String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static String WHERE_ID_EQUALS = ID + "=?";
    /**
     * Matches rows by the bookId column.
     */
    public static String WHERE_SERVER_ID_EQUALS = COL_BOOK_ID + "=?";

    /**
     * The id is left out, so inserts get an autoincremented key and updates keep the existing one.
     * The date becomes text, or null if formatting fails. sync and syncType must be non-null
     * because their getValue results are stored.
     */
    public static ContentValues getHighlightContentValues(Highlight highlight) {
        ContentValues values = new ContentValues();
        values.put(COL_BOOK_ID, highlight.getBookId());
        values.put(COL_CONTENT, highlight.getContent());
        values.put(COL_DATE, getDateTimeString(highlight.getDate()));
        values.put(COL_CHAPTER, highlight.getChapter());
        values.put(COL_HIGHLIGHT_ID, highlight.getHighlightId());
        values.put(COL_NOTE, highlight.getNote());
        values.put(COL_SYNC, highlight.getSync().getValue());
        values.put(COL_SYNC_TYPE, highlight.getSyncType().getValue());
        return values;
    }

    // Drops highlights that are marked for deletion but not yet synced
    private static ArrayList<Highlight> getAvaiableHighlights(ArrayList<Highlight> noAvaiableHighlights) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        for (Highlight highlight : noAvaiableHighlights) {
            if (highlight.getSyncType() != Highlight.HighlightSyncType.Del) {
                highlights.add(highlight);
            }
        }
        return highlights;
    }

    /**
     * A row that was added locally and never uploaded (NotSync with Add) is deleted outright,
     * since the server has nothing to remove. Any other row is kept as NotSync/Del so the next
     * upload carries the deletion.
     */
    public static void deleteHighlight(String highlightId) {
        Cursor cursor = DbAdapter.get(HighLightTable.TABLE_NAME, highlightId, null, HighLightTable.COL_HIGHLIGHT_ID);
        if (cursor != null) {
            try {
                // If no row matches, getFirstHighlight returns null and the next call throws,
                // which the catch below only logs.
                Highlight highlight = getFirstHighlight(cursor);
                if (highlight.getSync() == Highlight.HighlightSync.NotSync
                        && highlight.getSyncType() == Highlight.HighlightSyncType.Add) {
                    if (DbAdapter.deleteById(HighLightTable.TABLE_NAME, HighLightTable.COL_HIGHLIGHT_ID, highlightId)) {
                        Log.d(TAG, "highlight deleted sucessfully");
                    } else {
                        Log.d(TAG, "error while highlight deleting");
                    }
                } else {
                    // Already on the server: keep the row and mark it for deletion on next sync
                    highlight.setSync(Highlight.HighlightSync.NotSync);
                    highlight.setSyncType(Highlight.HighlightSyncType.Del);
                    // The update matches on highlightId, so every row carrying that id receives
                    // the same values.
                    DbAdapter.update(TABLE_NAME, HighLightTable.COL_HIGHLIGHT_ID, highlightId, getHighlightContentValues(highlight));
                }
            } catch (Exception e) {
                Log.e("Error", e.getMessage());
            }
        }
    }

    /**
     * Always stores the new row as NotSync/Add, overriding any state the caller set, so the next
     * upload picks it up; failures are logged, not thrown.
     */
    public static void insertHighlight(Highlight highlight) {
        highlight.setSync(Highlight.HighlightSync.NotSync);
        highlight.setSyncType(Highlight.HighlightSyncType.Add);
        try {
            if (DbAdapter.insert(TABLE_NAME, getHighlightContentValues(highlight))) {
                Log.d(TAG, "highlight inserted sucessfully");
            } else {
                Log.d(TAG, "error while highlight inserting");
            }
        } catch (Exception e) {
            Log.e("insertHighlight", e.getMessage());
        }
    }

    /**
     * Finds the stored row by the caller's numeric id and keeps its pending state right. A row
     * already synced becomes NotSync/Upd. A row still pending keeps its state, so a never-uploaded
     * NotSync/Add row edited here stays an Add instead of an update of something the server lacks.
     */
    public static void updateHighlight(Highlight highlight) {
        Cursor cursor = DbAdapter.get(TABLE_NAME, highlight.getId());
        // A null cursor skips the update without any log entry.
        if (cursor != null) {
            Highlight existHighlight = getFirstHighlight(cursor);
            if (existHighlight == null) {
                Log.d(TAG, "error while highlight updating");
                return;
            }
            Highlight.HighlightSync sync = existHighlight.getSync();
            Highlight.HighlightSyncType syncType = existHighlight.getSyncType();
            highlight.setId(existHighlight.getId());
            if (sync == Highlight.HighlightSync.Sync) {
                highlight.setSync(Highlight.HighlightSync.NotSync);
                highlight.setSyncType(Highlight.HighlightSyncType.Upd);
            } else {
                highlight.setSync(sync);
                highlight.setSyncType(syncType);
            }
            if (DbAdapter.update(TABLE_NAME, HighLightTable.ID, Integer.toString(highlight.getId()), getHighlightContentValues(highlight))) {
                Log.d(TAG, "highlight updated sucessfully");
            } else {
                Log.d(TAG, "error while highlight updating");
            }
        }
    }

    /**
     * Formats with the device locale; any exception, such as from a null date, leaves the result
     * null, which is then stored as a null date column.
     */
    public static String getDateTimeString(Date date) {
        String text = null;
        try {
            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            text = simpl.format(date);
        } catch (Exception e) {
            String s = e.getMessage();
        }
        return text;

    }

    /**
     * Reverses getDateTimeString. On a ParseException the current time is returned, so a malformed
     * stored date reads back as now; only ParseException is caught.
     */
    public static Date getDateTime(String text) {
        SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date parsed = new Date();
        try {
            parsed = simpl.parse(text);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return parsed;
    }

    /**
     * Returns the book's highlights for display, without rows pending deletion.
     */
    public static ArrayList<Highlight> getAllHighlights(String bookId) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        Cursor cursor = DbAdapter.getAllByKey(TABLE_NAME, ALL_COLUMNS, COL_BOOK_ID, bookId);
        highlights = getAvaiableHighlights(fetchHighlights(cursor));
        return highlights;
    }

    /**
     * Selects rows whose sync column holds 0, the ones syncFinish has not yet set to 1. Del rows
     * are kept here, unlike in the display queries, so deletions reach the server.
     */
    public static ArrayList<Highlight> getNotSyncData() {
        ArrayList<Highlight> highlights = new ArrayList<>();
        Cursor cursor = DbAdapter.getAllByKey(TABLE_NAME, ALL_COLUMNS, COL_SYNC, "0");
        highlights = fetchHighlights(cursor);
        return highlights;
    }

    // Replaces every local row with the given highlights
    public static void syncToSqlite(ArrayList<Highlight> sevresHightlights) {
        String _table = TABLE_NAME;
        // Uses the shared database handle directly, so DbAdapter must have opened it before this
        // runs.
        SQLiteDatabase _sd = DbAdapter.mDatabase;
        // The delete and the inserts commit together or not at all.
        _sd.beginTransaction();
        try {
            // Clears rows of every book, not just one, so the list passed in has to be the full
            // set. The inserted rows receive new autoincrement ids.
            _sd.execSQL("delete from " + _table);
            Log.e("e", "delete sucessfully");
            for (Highlight bean : sevresHightlights) {
                _sd.insert(_table, null, getHighlightContentValues(bean));
            }
            Log.e("e", "同步到sqlite sucessfully");
            _sd.setTransactionSuccessful();
        } finally {
            _sd.endTransaction();
        }

    }


    /**
     * Sets sync to 1 on every row, pending or not. Del rows stay in the table afterwards but
     * remain hidden by the display queries.
     */
    public static void syncFinish() {
        String _table = TABLE_NAME;
        SQLiteDatabase _sd = DbAdapter.mDatabase;
        String sql = "update " + _table + " set sync" + "=1";
        _sd.execSQL(sql);

    }

    /**
     * Both keys are bound as text, so chapterNum 3 matches the argument "3"; rows pending deletion
     * are dropped.
     */
    public static ArrayList<Highlight> getChapterHighlights(String bookId, int chapterNum) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        Cursor cursor = DbAdapter.getAllByKeys(TABLE_NAME,
                ALL_COLUMNS,
                new String[]{COL_BOOK_ID, COL_CHAPTER},
                new String[]{bookId, Integer.toString(chapterNum)});
        highlights = getAvaiableHighlights(fetchHighlights(cursor));
        return highlights;
    }

    /**
     * Expects at least one row matching book, chapter and highlightId; with none, get(0) throws
     * IndexOutOfBoundsException. Unlike the chapter query, this can return a row pending deletion.
     */
    public static String getHighlightsNote(String bookId, int chapterNum, String highlightId) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        Cursor cursor = DbAdapter.getAllByKeys(TABLE_NAME, ALL_COLUMNS,
                new String[]{COL_BOOK_ID, COL_CHAPTER, COL_HIGHLIGHT_ID},
                new String[]{bookId, Integer.toString(chapterNum), highlightId}
        );
        highlights = fetchHighlights(cursor);
        return highlights.get(0).getNote();
    }

    /**
     * Same lookup as getHighlightsNote but returns the highlighted content text, with the same
     * one-row precondition.
     */
    public static String getHighlight(String bookId, int chapterNum, String highlightId) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        Cursor cursor = DbAdapter.getAllByKeys(TABLE_NAME, ALL_COLUMNS,
                new String[]{COL_BOOK_ID, COL_CHAPTER, COL_HIGHLIGHT_ID},
                new String[]{bookId, Integer.toString(chapterNum), highlightId}
        );
        highlights = fetchHighlights(cursor);
        return highlights.get(0).getContent();
    }

    /**
     * Matches by book and highlightId only, ignoring chapter, and returns the first row, which may
     * be pending deletion; no match makes get(0) throw.
     */
    public static Highlight getHighlight2Update(String bookId, String highlightId) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        Cursor cursor = DbAdapter.getAllByKeys(TABLE_NAME, ALL_COLUMNS,
                new String[]{COL_BOOK_ID, COL_HIGHLIGHT_ID},
                new String[]{bookId, highlightId}
        );
        highlights = fetchHighlights(cursor);
        return highlights.get(0);
    }

    /**
     * Turns each remaining cursor row into a Highlight and always closes the cursor, so callers
     * must not reuse it. Any exception, including one from a null cursor, is logged and the rows
     * read so far are returned, so a failure looks like fewer results or none.
     */
    public static ArrayList<Highlight> fetchHighlights(Cursor cursor) {
        ArrayList<Highlight> highlights = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Highlight highlight = new Highlight(cursor.getInt(cursor.getColumnIndex(ID)),
                        cursor.getString(cursor.getColumnIndex(COL_BOOK_ID)),
                        cursor.getString(cursor.getColumnIndex(COL_CONTENT)),
                        HighLightTable.getDateTime(cursor.getString(cursor.getColumnIndex(COL_DATE))),
                        cursor.getString(cursor.getColumnIndex(COL_HIGHLIGHT_ID)),
                        cursor.getString(cursor.getColumnIndex(COL_NOTE)),
                        cursor.getInt(cursor.getColumnIndex(COL_CHAPTER)),
                        Highlight.HighlightSync.enumValueOf(cursor.getInt(cursor.getColumnIndex(COL_SYNC))),
                        Highlight.HighlightSyncType.enumValueOf(cursor.getString(cursor.getColumnIndex(COL_SYNC_TYPE))));
                highlights.add(highlight);
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return highlights;
    }

    /**
     * Returns null rather than throwing when the cursor yields no rows; the cursor is closed
     * either way.
     */
    public static Highlight getFirstHighlight(Cursor cursor) {
        ArrayList<Highlight> highlightList = fetchHighlights(cursor);
        return highlightList.size() > 0 ? highlightList.get(0) : null;
    }
}
