/*
 * Empty final class with no fields or methods; it is the type of
 * RecyclerViewFastScroller.Companion.
 */
package com.DravaVio.fastScroller;

public final class FastScrollerCompanion {
}
