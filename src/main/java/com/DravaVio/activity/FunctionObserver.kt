package com.DravaVio.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as a LiveData Observer. equals and hashCode both go through the wrapped lambda,
 * so two wrappers of one lambda compare equal and hash alike.
 */
class FunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

    // Return the original lambda function for equality checks and delegation
    override fun getFunctionDelegate(): Function<*> = function

    // When data changes, call the original lambda function with the new data
    override fun onChanged(data: T) {
        function(data)
    }

    // Two FunctionObservers are equal if their underlying functions are equal
    override fun equals(other: Any?): Boolean {

        // Only compare if the other object is a LiveData Observer and supports function access
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    // HashCode based on the underlying function delegate
    override fun hashCode(): Int {
        // This stays consistent with equals, which compares the same delegate.
        return functionDelegate.hashCode()
    }
}
