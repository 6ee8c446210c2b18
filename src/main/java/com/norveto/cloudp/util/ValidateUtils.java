package com.norveto.cloudp.util;

public class ValidateUtils {

    /**
     * True for null and for a value whose text is empty or only blanks.
     */
    public static boolean isNullStr(Object obj) {
        // trim() drops only characters up to U+0020, so text made of non-breaking spaces is not
        // blank.
        return obj == null || obj.toString().trim().isEmpty();
    }

    /**
     * The text without leading and trailing blanks; empty for null.
     */
    public static String trim(String str) {
        return str == null ? "" : str.trim();
    }
}
