/*
 * Nests abstract subclasses of the app.resources id holders so screens can write
 * AppResources.StringRes and similar. They add no members.
 */
package com.DravaVio.activity;

/** The id holders of app.resources, as the screens of this package name them. */
public final class AppResources {
    public abstract static class ColorRes extends app.resources.ColorRes {}
    public abstract static class DimenRes extends app.resources.DimenRes {}
    public abstract static class DrawableRes extends app.resources.DrawableRes {}
    /**
     * IdRes and ViewIds both extend app.resources.ViewIds, so either name reaches the same ids.
     */
    public abstract static class IdRes extends app.resources.ViewIds {}
    public abstract static class LayoutRes extends app.resources.LayoutRes {}
    public abstract static class MenuRes extends app.resources.MenuRes {}
    public abstract static class StringRes extends app.resources.StringRes {}
    public abstract static class ViewIds extends app.resources.ViewIds {}
}
