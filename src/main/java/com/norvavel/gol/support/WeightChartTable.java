/*
 * Names the columns of the weight_chart SQLite table and creates the table: an autoincrement id,
 * ymd_value, ymd_str, weight and set_millis, all of them required.
 */
package com.norvavel.gol.support;

import android.database.sqlite.SQLiteDatabase;

public class WeightChartTable {
    public static String tableName = "weight_chart";
    public static String idColumn = "wid";
    public static String ymdStrColumn = "ymd_str";
    public static String ymdValueColumn = "ymd_value";
    public static String weightColumn = "weight";
    public static String setMillisColumn = "set_millis";

    // 创建表
    public static void createTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes repeated calls harmless; the names come from the static fields at
        // call time.
        String sql = "CREATE TABLE IF NOT EXISTS "+tableName+"("+idColumn+" INTEGER PRIMARY KEY AUTOINCREMENT, "+ymdValueColumn+" LONG NOT NULL, "+ymdStrColumn+" TEXT NOT NULL, "+weightColumn+" FLOAT NOT NULL, "+setMillisColumn+" LONG NOT NULL)";
        db.execSQL(sql);
    }
}
