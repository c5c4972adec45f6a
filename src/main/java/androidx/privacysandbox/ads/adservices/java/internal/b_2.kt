package androidx.privacysandbox.ads.adservices.java.internal

import androidx.concurrent.futures.j_2

import kotlinx.coroutines.i0_2

import java.util.concurrent.CancellationException

class b_2<T>(
    private val completer: j_2<T>,
    private val deferred: i0_2<T>
) : (Throwable?) -> Unit {
    /**
     * A cancellation cancels the completer, any other throwable fails it, and null means success.
     */
    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                completer.c()
            } else {
                completer.d(throwable)
            }
        } else {
            // Reached only without a throwable, so reading the deferred's value here does not
            // fail.
            completer.b(deferred.d())
        }
    }
}
