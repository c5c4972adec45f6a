/*
 * Completes a CallbackToFutureAdapter completer from a finished Deferred, acting as a completion
 * handler that receives the failure cause or null.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.CallbackToFutureAdapter

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

import java.util.concurrent.CancellationException

class b_2<T>(
    private val completer: CallbackToFutureAdapter.Completer<T>,
    private val deferred: Deferred<T>
) : (Throwable?) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                // Cancellation cancels the future instead of failing it.
                completer.setCancelled()
            } else {
                completer.setException(throwable)
            }
        } else {
            // `getCompleted` throws unless the Deferred has already completed, so this handler
            // must run only after completion.
            completer.set(deferred.getCompleted())
        }
    }
}
