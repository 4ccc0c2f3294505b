package com.norvavel.gol.support;

/** Drops the app's singletons so that each test starts on its own fresh database and settings. */
final class ReportTestSupport {
    private ReportTestSupport() {
    }

    static void resetSingletons() throws Exception {
        DatabaseHelper.instance = null;
        HistoryDatabase.instance = null;
        WeightRecordRepository.instance = null;
    }
}
