/*
 * Writes level-tagged messages to standard output, each prefixed like "!ERROR: " from the level
 * constants; exceptions print as text, with a stack trace only for UNEXPECTED.
 */
package com.evvero.tetools;

public class TELogger {
    public static final int INFO       = 0;
    public static final int WARNING    = 1;
    public static final int ERROR      = 2;
    public static final int FATAL      = 3;
    public static final int UNEXPECTED = 4;
    private static final int LAST = 5;
    private static final String[] strLevelArr = {
        "!INFO",
        "!WARNING",
        "!ERROR",
        "!FATAL",
        "!UNEXPECTED",
        "!TE-LOG"
    };

    private static String getLevelPrefix(int level) {
        // Out-of-range levels such as -1 or 9 fall back to index 5, the last prefix.
        if (level < 0 || level >= LAST) { level = LAST; }
        return strLevelArr[level];
    }

    public static void println(int level, String str) {
        System.out.println(getLevelPrefix(level) + ": " + str);
    }

    public static void println(int level, Exception e) {
        // Only UNEXPECTED also prints the stack trace, which goes to standard error.
        if (level == UNEXPECTED) {
            System.out.println(getLevelPrefix(level) + ": " + e);
            e.printStackTrace();
        } else {
            // show exception w/o stack trace as it's expected
            System.out.println(getLevelPrefix(level) + ": " + e);
        }
    }
}
