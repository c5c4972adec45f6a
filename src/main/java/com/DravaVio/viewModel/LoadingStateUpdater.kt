package com.DravaVio.viewModel

/** Sets the loading state to true. */
class LoadingStateUpdater(
    private val viewModel: CallHistoryViewModel,
) {
    /**
     * Only ever sets the flag to true; nothing here resets it.
     */
    fun execute() {
        viewModel._isLoading.value = true
    }
}
