/*
 * Holds fixed defaults for the fast scroller: timings, on/off flags, a track margin, resource ids
 * for the handle and popup drawables, the handle size and the text style, and the default popup
 * side and scroll direction. Each value is a static constant, so each getter returns the same
 * value on every call. INSTANCE is one shared object with no state of its own.
 */
package com.DravaVio.fastScroller;

import app.resources.DimenRes;
import app.resources.DrawableRes;
import app.resources.StyleRes;

public final class FastScrollerDefaults {
    /**
     * Stored as an int, while the popup and animation durations below are longs.
     */
    public static final int handleVisibilityDuration = 1000;
    public static final FastScrollerDefaults INSTANCE = new FastScrollerDefaults();
    public static final boolean isFastScrollEnabled = true;
    public static final boolean isFixedSizeHandle = false;
    public static final long popupVisibilityDuration = 200;
    public static final int trackMargin = 0;
    /**
     * The handle and popup defaults are drawable resource ids that a caller must inflate, not
     * ready drawables.
     */
    private static final int handleDrawableInt = DrawableRes.img_fast_scroll_handle;
    private static final int popupDrawableInt = DrawableRes.img_fast_scroll_thumb;
    /**
     * These are dimension resource ids, not sizes; a caller must resolve them through the app's
     * resources to get pixels.
     */
    private static final int handleHeight = DimenRes.default_handle_height;
    private static final int handleWidth = DimenRes.default_handle_width;
    public static final long animationDuration = 100;
    private static final int textStyle = StyleRes.FastScrollerTextAppearance;
    /**
     * By default the popup sits before the track and scrolling is vertical.
     */
    private static final PopupPosition popupPosition = PopupPosition.BEFORE_TRACK;
    private static final ScrollDirection fastScrollDirection = ScrollDirection.VERTICAL;

    public static int getHandleDrawableInt() {
        return handleDrawableInt;
    }

    public static int getPopupDrawableInt() {
        return popupDrawableInt;
    }

    public static int getHandleHeight() {
        return handleHeight;
    }

    public static int getHandleWidth() {
        return handleWidth;
    }

    public static int getTextStyle() {
        return textStyle;
    }

    public static PopupPosition getPopupPosition() {
        return popupPosition;
    }

    public static ScrollDirection getFastScrollDirection() {
        return fastScrollDirection;
    }
}
