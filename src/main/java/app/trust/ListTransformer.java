/*
 * Declares an abstract filterList over a text and a raw List, plus one shared Companion instance
 * created when the class initializes.
 */
package app.trust;

import java.util.List;

public abstract class ListTransformer {
    public static final AllCallHistoryBackCallback Companion = new AllCallHistoryBackCallback();

    public abstract List filterList(String text, List list);
}
