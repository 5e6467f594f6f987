/*
 * Maps data-collection outcomes and measurements to fixed analytics strings: event names for
 * success, failure, crash and duration, failure-reason labels, and buckets that turn a file count
 * or an elapsed time into one coarse label. The two bucket functions are pure and keep no state.
 */
package com.evtatec.shared.datacollect

object DataCollectAnalyticsEvents {
    const val COLLECT_SUCCEED = "collect_succeed"

    const val COLLECT_FAILED = "collect_failed"

    const val COLLECT_CRASH = "crash"

    const val COLLECT_DURATION = "collect_duration"

    const val COLLECT_SEND_FAILED = "send_failed"
    const val COLLECT_FILE_NOT_FOUND = "file_not_found"
    const val COLLECT_NOT_A_FILE = "not_a_file"
    const val COLLECT_ZIP_CREATION_ERROR = "zip_creation_error"
    const val COLLECT_METADATA_JSON_ERROR = "metadata_json_error"

    /**
     * Buckets for the number of files processed.
     */
    const val COLLECT_FILE_COUNT_1 = "1"
    const val COLLECT_FILE_COUNT_2 = "2"
    const val COLLECT_FILE_COUNT_3 = "3"
    const val COLLECT_FILE_COUNT_4 = "4"
    const val COLLECT_FILE_COUNT_5 = "5"
    const val COLLECT_FILE_COUNT_6_10 = "6-10"
    const val COLLECT_FILE_COUNT_11_15 = "11-15"
    const val COLLECT_FILE_COUNT_16_20 = "16-20"
    const val COLLECT_FILE_COUNT_21_25 = "21-25"
    const val COLLECT_FILE_COUNT_26_INF = "25+"

    /**
     * Gives exact labels for 1 through 5, then five-wide ranges up to 25. Zero, negatives and
     * anything above 25 all reach the else branch, so 0 files yields "25+" just as 30 does. For
     * example, 12 matches 11..15 and returns "11-15".
     */
    fun computeFileCountBucket(filesProcessed: Int): String = when (filesProcessed) {
        1 -> COLLECT_FILE_COUNT_1
        2 -> COLLECT_FILE_COUNT_2
        3 -> COLLECT_FILE_COUNT_3
        4 -> COLLECT_FILE_COUNT_4
        5 -> COLLECT_FILE_COUNT_5
        in 6..10 -> COLLECT_FILE_COUNT_6_10
        in 11..15 -> COLLECT_FILE_COUNT_11_15
        in 16..20 -> COLLECT_FILE_COUNT_16_20
        in 21..25 -> COLLECT_FILE_COUNT_21_25
        else -> COLLECT_FILE_COUNT_26_INF // 25+
    }

    /**
     * The labels read in seconds and match the millisecond bounds in computeDurationBucket divided
     * by 1000.
     */
    const val COLLECT_TIME_0_5 = "-5"
    const val COLLECT_TIME_5_10 = "5-10"
    const val COLLECT_TIME_10_15 = "10-15"
    const val COLLECT_TIME_15_20 = "15-20"
    const val COLLECT_TIME_20_30 = "20-30"
    const val COLLECT_TIME_30_60 = "30-60"
    const val COLLECT_TIME_60_120 = "60-120"
    const val COLLECT_TIME_120_180 = "120-180"
    const val COLLECT_TIME_180_240 = "180-240"
    const val COLLECT_TIME_240_INF = "240+"

    /**
     * Ranges are in milliseconds and inclusive at the upper edge, so exactly 5000 ms gives "-5"
     * and 5001 ms gives "5-10". For example, 45000 falls in 30001..60000 and yields "30-60".
     * Negative durations and anything above 240000 reach the else branch and yield "240+".
     */
    fun computeDurationBucket(durationMs: Long): String = when {
        durationMs in 0..5000 -> COLLECT_TIME_0_5
        durationMs in 5001..10000 -> COLLECT_TIME_5_10
        durationMs in 10001..15000 -> COLLECT_TIME_10_15
        durationMs in 15001..20000 -> COLLECT_TIME_15_20
        durationMs in 20001..30000 -> COLLECT_TIME_20_30
        durationMs in 30001..60000 -> COLLECT_TIME_30_60
        durationMs in 60001..120000 -> COLLECT_TIME_60_120
        durationMs in 120001..180000 -> COLLECT_TIME_120_180
        durationMs in 180001..240000 -> COLLECT_TIME_180_240
        else -> COLLECT_TIME_240_INF // 240+
    }
}
