/*
 * Wraps a ContactCallback as a LiveData Observer and forwards each change to it. Equality and
 * hashing go through the wrapped function, so two adapters around the same callback match in
 * equality-based lookups.
 */
package com.DravaVio.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ContactObserver(private val function: ContactCallback) : Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if ((other !is Observer<*>) || (other !is FunctionAdapter)) {
            return false
        }
        return getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    /**
     * Throws ClassCastException if the ContactCallback instance is not a Kotlin Function.
     */
    override fun getFunctionDelegate(): Function<*> = function as Function<*>;

}
