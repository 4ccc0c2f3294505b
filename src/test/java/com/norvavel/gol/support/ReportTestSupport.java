package com.norvavel.gol.support;

import java.lang.reflect.Field;

/** Drops the app's singletons so that each test starts on its own fresh database and settings. */
final class ReportTestSupport {
    private ReportTestSupport() {
    }

    static void resetSingletons() throws Exception {
        DatabaseHelper.instance = null;
        HistoryDatabase.instance = null;
        WeightRecordRepository.instance = null;
        Field prefs = Prefs.class.getDeclaredField("instance");
        prefs.setAccessible(true);
        prefs.set(null, null);
    }
}
