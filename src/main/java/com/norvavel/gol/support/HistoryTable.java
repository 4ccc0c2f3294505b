/*
 * Creates the SQLite history table only when it is absent, so repeat calls leave an existing table
 * and its rows untouched, and SQLite fills cid through AUTOINCREMENT.
 */
package com.norvavel.gol.support;

import android.database.sqlite.SQLiteDatabase;

public class HistoryTable {
    public static void createHistoryTable(SQLiteDatabase sqLiteDatabase) {
        String SQL = "CREATE TABLE IF NOT EXISTS history(cid INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "dateId LONG, " +
                "typeName TEXT NOT NULL, " +
                "ymdId TEXT NOT NULL, " +
                "kcal INTEGER NOT NULL, " +
                "min INTEGER NOT NULL, " +
                "cos_index INTEGER NOT NULL, " +
                "totalTime INTEGER NOT NULL)";
        sqLiteDatabase.execSQL(SQL);
    }
}
