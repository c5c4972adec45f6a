/*
 * Names the two places for the popup, before or after the track. Each carries an int from
 * getValue() that here equals its ordinal, 0 and 1.
 */
package com.DravaVio.fastScroller;

public enum PopupPosition {
    BEFORE_TRACK(0),
    AFTER_TRACK(1);
    
    /**
     * Wraps values() once so the constants can also be listed as Kotlin enum entries.
     */
    private static final kotlin.enums.EnumEntries<PopupPosition> $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final PopupPositionCompanion Companion = new PopupPositionCompanion();
    private final int value;

    private PopupPosition(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
