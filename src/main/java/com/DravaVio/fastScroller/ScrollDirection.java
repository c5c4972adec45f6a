/*
 * Names the two scroll axes, each with an int from getValue(). Because of the order they are
 * declared in, ordinal and value disagree: HORIZONTAL has ordinal 0 but value 1, and VERTICAL has
 * ordinal 1 but value 0.
 */
package com.DravaVio.fastScroller;

public enum ScrollDirection {
    HORIZONTAL(1),
    VERTICAL(0);
    
    private static final kotlin.enums.EnumEntries<ScrollDirection> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final ScrollDirectionCompanion Companion = new ScrollDirectionCompanion();
    private final int value;

    private ScrollDirection(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
