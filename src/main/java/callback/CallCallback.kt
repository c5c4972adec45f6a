package callback

/**
 * Marks the screen that answer-style controls report to (CallActivity); it declares no methods.
 */
interface CallCallback
