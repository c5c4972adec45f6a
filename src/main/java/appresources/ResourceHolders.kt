package appresources

// The code reaches the string ids of app.resources under this name too.
typealias StringRes = app.resources.StringRes
