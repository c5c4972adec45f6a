/*
 * Empty final class with no members; it is the type of PopupPosition.Companion.
 */
package com.DravaVio.fastScroller;

public final class PopupPositionCompanion {
}
