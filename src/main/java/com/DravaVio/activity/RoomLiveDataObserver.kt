/*
 * Adapts a plain (Any?) -> Unit function to a LiveData Observer; equality and hashing follow the
 * wrapped function, so separate wrappers of one lambda are the same observer.
 */
package com.DravaVio.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Forwards LiveData changes to the wrapped function
class RoomLiveDataObserver(private val function: (Any?) -> Unit) : 
    Observer<Any?>, FunctionAdapter {
    
    override fun getFunctionDelegate(): Function<*> = function
    
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
    
    override fun equals(other: Any?): Boolean {
        // This also matches a LiveDataFunctionObserver that wraps the same function.
        return other is Observer<*> && 
               other is FunctionAdapter && 
               getFunctionDelegate() == other.getFunctionDelegate()
    }
    
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
