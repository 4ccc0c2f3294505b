package com.norvavel.gol.support;

import android.database.sqlite.SQLiteDatabase;

/**
 * The reminder table: one row a reminder, with its time ("HH:mm"), the weekdays it repeats on and
 * whether it is on. COLUMN_ENABLED and COLUMN_SWITCH_STATE are the one on/off column.
 */
public class ClockTableContract {

    public static final String TABLE_NAME = "clock";
    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_TIME = "clock_time";
    public static final String COLUMN_REPEAT = "repeat_days";
    public static final String COLUMN_ENABLED = "is_open";
    public static final String COLUMN_SWITCH_STATE = COLUMN_ENABLED;
    public static final String COLUMN_CREATE_TIME = "create_time";
    public static final String COLUMN_UPDATE_TIME = "update_time";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + "(" + COLUMN_ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_TIME + " TEXT, " + COLUMN_REPEAT
                + " TEXT, " + COLUMN_ENABLED + " INTEGER DEFAULT 1, " + COLUMN_CREATE_TIME
                + " INTEGER, " + COLUMN_UPDATE_TIME + " INTEGER)");
    }
}
