/*
 * Empty final class with no members; it is the type of ScrollDirection.Companion.
 */
package com.DravaVio.fastScroller;

public final class ScrollDirectionCompanion {
}
