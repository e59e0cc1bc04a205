package me.welretor.db.dao;

import android.text.TextUtils;

/**
 * Pieces of SQL that the DAOs build their queries from.
 */
public class DAOUtils {

    /** The projection as a column list, or "*" for all columns. */
    public static String getColumsfromProj(String[] projection) {
        return projection == null ? "*" : TextUtils.join(", ", projection);
    }

    /** count bind placeholders: "?,?,?" for 3. */
    public static String makePlaceholders(int count) {
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < count; i++) {
            placeholders.append(i == 0 ? "?" : ",?");
        }
        return placeholders.toString();
    }
}
