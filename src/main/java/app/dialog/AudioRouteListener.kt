package app.dialog

/**
 * Marks the listener of AudioRouteDialog (CallActivity, which the dialog casts back to); it
 * declares no methods.
 */
interface AudioRouteListener
