/*
 * Holds two non-final integer ids, roboto_medium and roboto_regular, at consecutive values.
 */
package app.resources;

public abstract class FontRes {
    public static int roboto_medium = 2131296257;

    public static int roboto_regular = 2131296258;
}
