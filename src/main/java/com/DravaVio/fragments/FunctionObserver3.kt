/*
 * Wraps a Kotlin function as a LiveData Observer, so each onChanged passes the value straight to
 * the function. Equality and hash code follow the wrapped function, so two wrappers around equal
 * functions compare equal.
 */
package com.DravaVio.fragments

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver3<T>(private val function: (T) -> Unit) :
    Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) getFunctionDelegate() == other.functionDelegate else false

    override fun hashCode() = getFunctionDelegate().hashCode()
}
