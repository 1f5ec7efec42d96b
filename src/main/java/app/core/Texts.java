/*
 * Joins two strings; a null argument appears as the text "null".
 */
package app.core;

public class Texts {
    public static String concat(String first, String second) {
        return first + second;
    }
}
