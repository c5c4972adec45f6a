package res

// The code reaches the id holders of app.resources under these names too.
typealias ColorRes = app.resources.ColorRes
typealias DrawableRes = app.resources.DrawableRes
typealias IdRes = app.resources.ViewIds
typealias LayoutRes = app.resources.LayoutRes
typealias StringRes = app.resources.StringRes
