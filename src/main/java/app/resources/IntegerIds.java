/*
 * Holds one named int value, read statically; the abstract class itself cannot be instantiated.
 */
package app.resources;

public abstract class IntegerIds {
    public static int fav_span_count = 2131492873;
}
