/*
 * Makes server text fit for a dialog: "limit\nreached" typed with a backslash shows as two lines.
 */
package com.tornevel.utility;

public class TextUtil {
    /** null gives ""; a literal \n in a server message becomes a line break. */
    public static String toDialogText(String text) {
        return text == null ? "" : text.replace("\\n", "\n");
    }
}
