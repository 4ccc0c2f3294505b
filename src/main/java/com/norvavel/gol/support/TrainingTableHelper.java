/*
 * Runs CREATE TABLE IF NOT EXISTS for the training table, so calling it when the table exists does
 * nothing; r_id autoincrements, and is_complete, p_id and group_id are NOT NULL.
 */
package com.norvavel.gol.support;

import android.database.sqlite.SQLiteDatabase;

public class TrainingTableHelper {
    public static void createTrainingTable(SQLiteDatabase db) {
        String orm = "CREATE TABLE IF NOT EXISTS training" +
                "(r_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "curr_position INTEGER, " +
                "is_complete BOOLEAN NOT NULL, " +
                "p_id TEXT NOT NULL, " +
                "group_id INTEGER NOT NULL)";
        db.execSQL(orm);
    }
}
