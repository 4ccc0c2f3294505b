/*
 * Checks that the single database opened through DatabaseHelper holds the five expected tables. It
 * reads every table name from SQLite's sqlite_master catalogue into a set and asserts that each
 * expected name is in it.
 */
package com.norvavel.gol.support;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void opensTheOneDatabaseWithEveryTable() {
        SQLiteDatabase db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Set<String> tables = new HashSet<>();
        // sqlite_master lists every schema object, and the type filter keeps only tables, so an
        // index or view with a matching name cannot pass the check.
        Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null);
        while (cursor.moveToNext()) {
            tables.add(cursor.getString(0));
        }
        cursor.close();
        for (String table : new String[]{"training", "history", ClockTableContract.TABLE_NAME,
                ProjectTable.TABLE_NAME, WeightChartTable.tableName}) {
            assertTrue(table + " in " + tables, tables.contains(table));
        }
    }
}
