package resources

// The code reaches the id holders of app.resources under these names too (StringRes.java for Java callers).
typealias ColorRes = app.resources.ColorRes
typealias DrawableRes = app.resources.DrawableRes
typealias LayoutRes = app.resources.LayoutRes
