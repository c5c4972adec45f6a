/*
 * Builds two lookup tables, once when the class loads, that map an enum's ordinal to a case number
 * starting at 1.
 */
package com.DravaVio.fastScroller;

public abstract class FastScrollerSwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // The tables are indexed by ordinal, not by getValue(): HORIZONTAL has ordinal 0 and maps
        // to 2, and VERTICAL has ordinal 1 and maps to 1.
        int[] iArr = new int[ScrollDirection.values().length];
        iArr[ScrollDirection.VERTICAL.ordinal()] = 1;
        iArr[ScrollDirection.HORIZONTAL.ordinal()] = 2;
        $EnumSwitchMapping$0 = iArr;
        int[] positionArr = new int[PopupPosition.values().length];
        positionArr[PopupPosition.BEFORE_TRACK.ordinal()] = 1;
        positionArr[PopupPosition.AFTER_TRACK.ordinal()] = 2;
        $EnumSwitchMapping$1 = positionArr;
    }
}
