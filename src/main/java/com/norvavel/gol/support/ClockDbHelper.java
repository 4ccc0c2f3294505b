/*
 * Reads and writes rows of the reminder table, fetching the writable database from
 * DatabaseHelper's singleton on each call instead of keeping one. All reads go through query,
 * which sorts rows by id and turns each into a ClockRecord. Writes take ContentValues keyed by
 * ClockTableContract's columns and return what SQLiteDatabase returns: the new row id, or -1 on
 * failure, for an insert, and the number of rows affected for an update or delete.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the reminders of DatabaseHelper's clock table.
 */
public class ClockDbHelper {
    /**
     * Holds the application context, so a helper made from an activity does not keep that activity
     * alive.
     */
    public Context context;

    public ClockDbHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A light handle; the one database stays with DatabaseHelper's singleton.
     */
    public static ClockDbHelper getInstance(Context context) {
        return new ClockDbHelper(context);
    }

    public SQLiteDatabase database() {
        return DatabaseHelper.getInstance(context).getWritableDatabase();
    }

    /**
     * Every reminder, in the order they were added.
     */
    public List<ClockRecord> loadAll() {
        return query(null, null);
    }

    /**
     * The reminder at this time, or an empty record (null time) when there is none.
     */
    public ClockRecord findByClockTime(String clockTime) {
        List<ClockRecord> records = query(ClockTableContract.COLUMN_TIME + " = ?", new String[]{clockTime});
        // If several reminders share the time, the one with the lowest id wins because query sorts
        // by id.
        return records.isEmpty() ? new ClockRecord() : records.get(0);
    }

    public long insertRecord(ContentValues values) {
        return database().insert(ClockTableContract.TABLE_NAME, null, values);
    }

    public int update(ContentValues values, int id) {
        return database().update(ClockTableContract.TABLE_NAME, values,
                ClockTableContract.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Changes every row with this time, not only the first.
     */
    public int updateByClockTime(ContentValues values, String clockTime) {
        return database().update(ClockTableContract.TABLE_NAME, values,
                ClockTableContract.COLUMN_TIME + " = ?", new String[]{clockTime});
    }

    public int delete(int id) {
        return database().delete(ClockTableContract.TABLE_NAME,
                ClockTableContract.COLUMN_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Null selection and args return all rows; the null column list fetches every column.
     */
    public List<ClockRecord> query(String selection, String[] args) {
        List<ClockRecord> records = new ArrayList<>();
        Cursor cursor = database().query(ClockTableContract.TABLE_NAME, null, selection, args,
                null, null, ClockTableContract.COLUMN_ID);
        while (cursor.moveToNext()) {
            records.add(new ClockRecord(
                    cursor.getInt(cursor.getColumnIndexOrThrow(ClockTableContract.COLUMN_ID)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ClockTableContract.COLUMN_TIME)),
                    cursor.getString(cursor.getColumnIndexOrThrow(ClockTableContract.COLUMN_REPEAT)),
                    cursor.getInt(cursor.getColumnIndexOrThrow(ClockTableContract.COLUMN_ENABLED)) != 0));
        }
        cursor.close();
        return records;
    }
}
