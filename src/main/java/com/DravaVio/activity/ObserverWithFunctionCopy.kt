/*
 * Wraps a Kotlin function as a LiveData Observer that passes every new value to the function and
 * drops what it returns.
 */
package com.DravaVio.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverWithFunctionCopy(private val function: (Any?) -> Any?) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter equals this one when both expose the same
        // function; hashCode follows that delegate.
        if (other is Observer<*> && other is FunctionAdapter) {
            return getFunctionDelegate() == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }
}
