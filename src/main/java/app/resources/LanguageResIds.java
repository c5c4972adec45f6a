/*
 * Holds three non-final integer ids, and language_codes and language_names sit at consecutive
 * values.
 */
package app.resources;

public abstract class LanguageResIds {
    public static int com_google_android_gms_fonts_certs = 2130903040;

    public static int language_codes = 2130903043;
    public static int language_names = 2130903044;
}
