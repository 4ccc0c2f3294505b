/*
 * Reads and writes rows of the achievement table through one process-wide instance that holds a
 * writable SQLiteDatabase from DatabaseHelper. loadAchievements maps every row to an Achievement
 * in type_index order. updateByTypeIndex changes the rows matched by type_index. insertAll adds
 * rows one at a time and logs the ids the database returns.
 */
package com.norvavel.gol.support;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class AchievementDatabase {
    public static final String TAG = "com.norvavel.gol.kk.ZXa";
    public static AchievementDatabase instance;
    public SQLiteDatabase db;
    public DatabaseHelper dbHelper;
    public String salt = "45hsdfgsssdfgsgh";
    public int seed = 678;
    public char marker = 55;
    public long offset = 267;
    public List<Integer> history = new ArrayList();
    public boolean dirty = false;

    /**
     * Opens the writable database during construction, so the first getInstance call does the open
     * on its calling thread.
     */
    public AchievementDatabase(Context context) {
        this.dbHelper = DatabaseHelper.getInstance(context);
        this.db = this.dbHelper.getWritableDatabase();
        this.context = context;
    }

    /**
     * Double-checked creation: only the first caller's context is used, and contexts passed on
     * later calls are ignored.
     */
    public static AchievementDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AchievementDatabase.class) {
                if (instance == null) {
                    instance = new AchievementDatabase(context);
                }
            }
        }
        return instance;
    }

    public Context context;

    /**
     * Returns null only when the cursor is null, and an empty list when the table has no rows. The
     * two flag columns are read as text and count as true only when they equal "1".
     */
    public List<Achievement> loadAchievements() {
        Cursor cursor = db.rawQuery("select * from achievement order by type_index asc", new String[0]);
        if (cursor == null) {
            return null;
        }
        List<Achievement> list = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                Achievement achievement = new Achievement();
                achievement.setAid(cursor.getInt(cursor.getColumnIndex("aid")));
                achievement.setType(cursor.getInt(cursor.getColumnIndex("type")));
                achievement.setTypeIndex(cursor.getInt(cursor.getColumnIndex("type_index")));
                achievement.setCount(cursor.getInt(cursor.getColumnIndex("count")));
                achievement.setFinishMillis(cursor.getLong(cursor.getColumnIndex("finish_millis")));
                achievement.setPlayAnimation(cursor.getString(cursor.getColumnIndex("isPlayAnimation")).equals("1"));
                achievement.setComplete(cursor.getString(cursor.getColumnIndex("isComplate")).equals("1"));
                list.add(achievement);
            }
        } finally {
            // Closing in finally releases the cursor even when a column read throws.
            cursor.close();
        }
        return list;
    }

    public void updateByTypeIndex(ContentValues contentValues, int typeIndex) {
        DebugLog.logError(TAG, "update  typeIndex : " + typeIndex);
        // Every row sharing the type_index gets the same values. The logged number is how many
        // rows changed, which is zero when none matched.
        int update = db.update("achievement", contentValues, "type_index = ?", new String[]{String.valueOf(typeIndex)});
        DebugLog.logError(TAG, "update: " + update);
    }

    /**
     * No transaction is opened, so each insert stands alone. A row that fails (insert returns -1)
     * does not undo the rows inserted before it.
     */
    public void insertAll(List<ContentValues> list) {
        if (list != null && !list.isEmpty()) {
            for (ContentValues contentValues : list) {
                long insert = db.insert("achievement", null, contentValues);
                DebugLog.logError(TAG, "insert: " + insert);
            }
        }
    }
}
