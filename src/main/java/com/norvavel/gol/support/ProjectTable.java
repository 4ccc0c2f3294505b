package com.norvavel.gol.support;

import android.database.sqlite.SQLiteDatabase;

/**
 * The achievement table that AchievementDatabase reads and writes: one row a badge, by group
 * (type) and badge (type_index).
 */
public class ProjectTable {

    public static final String TABLE_NAME = "achievement";

    public static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
                + "(aid INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, type_index INTEGER, "
                + "count INTEGER, finish_millis INTEGER DEFAULT 0, isPlayAnimation TEXT DEFAULT '0', "
                + "isComplate TEXT DEFAULT '0')");
    }
}
