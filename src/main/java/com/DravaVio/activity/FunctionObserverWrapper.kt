/*
 * Adapts an Int-taking function into a LiveData Observer whose identity is the wrapped function.
 */
package com.DravaVio.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps an (Int)->Unit function as an androidx Observer<Int>.
 */
internal class FunctionObserverWrapper(
    private val function: (Int) -> Unit
) : Observer<Int>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Int) {
        function.invoke(value)
    }

    /**
     * Two wrappers are equal when both hold the same function delegate, so a second wrapper around
     * the same function matches the one already registered.
     */
    override fun equals(other: Any?): Boolean {
        val obs = other as? Observer<*>
        val adapter = other as? FunctionAdapter
        return if (obs != null && adapter != null) {
            functionDelegate == adapter.functionDelegate
        } else {
            false
        }
    }

    /**
     * Matches equals by hashing only the delegate.
     */
    override fun hashCode(): Int = functionDelegate.hashCode()
}
