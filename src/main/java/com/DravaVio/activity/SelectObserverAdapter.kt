/*
 * Adapts a value-returning function to a LiveData Observer and discards its result. Equality and
 * hash follow the wrapped function, so adapters around the same function compare equal.
 */
package com.DravaVio.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class SelectObserverAdapter(
    private val function: (Any?) -> Any?
) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function
    override fun onChanged(value: Any?) { function(value) }
    override fun equals(other: Any?): Boolean = other is Observer<*> && other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
