/*
 * Adapts a function to a LiveData Observer. Equality and hash come from the wrapped function, so
 * two wrappers around one function compare equal.
 */
package com.DravaVio.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver2(

    private val function: (Any?) -> Any?

) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = if (
        other is Observer<*> && other is FunctionAdapter
    ) this.functionDelegate == other.functionDelegate else {
        false
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
