/*
 * LiveData Observer that forwards each value to a wrapped function and discards its result.
 */
package com.DravaVio.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LifecycleFunctionObserver(
    function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {

    private val function: (Any?) -> Any? = function

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equality and hash follow the wrapped function, so two wrappers around the same function
     * count as one observer.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
