/*
 * Packs several two-argument functions into one class, with kind choosing the branch on every
 * invoke. Most branches cast their arguments, so a wrong argument type throws ClassCastException.
 * Apart from the result handlers (0, 1) and the contact comparison (2), the branches are
 * accumulator steps shaped for folding over a CoroutineContext.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ad.tracking

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.ThreadContextElement
import kotlinx.coroutines.internal.ThreadState
import model.Contact

/** Two-argument function whose behaviour is selected by [kind]. */
class FunctionDispatcher(val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val success = p1 as Boolean
                val message = p2 as String?
                // Result of an ad event request; ignored
                return Unit
            }
            1 -> {
                val success = p1 as Boolean
                val message = p2 as String?
                return Unit
            }

            2 -> {
                val p1 = p1 as Contact
                val p2 = p2 as Contact
                // Two contacts count as equal when their nameId values are equal, whatever their
                // other fields.
                return p1.nameId == p2.nameId
            }

            3 -> {
                val acc = p1 as String
                val element = p2 as CoroutineContext.Element
                // Joins elements with a comma: folding A then B from an empty string gives "A" and
                // then "A, B".
                return if (acc.isEmpty()) element.toString() else "$acc, $element"
            }

            4 -> {
                val result = p1 as CoroutineContext
                val element = p2 as CoroutineContext.Element
                // Drops any existing element with the same key, so the new element replaces it
                // instead of appearing twice.
                val removed = result.minusKey(element.key)
                return if (removed === EmptyCoroutineContext) {
                    element
                } else {
                    // Keep the interceptor in the outermost combined context
                    val interceptor = removed[ContinuationInterceptor.Key]
                    // An interceptor is always placed last: folding Name into [Job, Interceptor]
                    // gives ((Job, Name), Interceptor).
                    if (interceptor == null) CombinedContext(removed, element) else {
                        val left = removed.minusKey(ContinuationInterceptor.Key)
                        if (left === EmptyCoroutineContext) CombinedContext(element, interceptor) else
                            CombinedContext(CombinedContext(left, element), interceptor)
                    }
                }
            }

            5 -> {
                val i = p1 as Boolean
                val next = p2 as CoroutineContext.Element?
                return i
            }

            6 -> {
                val next = p1 as CoroutineContext
                val i = p2 as CoroutineContext.Element
                return next.plus(i)
            }

            7 -> {
                val next = p1 as CoroutineContext
                val i = p2 as CoroutineContext.Element
                return next.plus(i)
            }

            8 -> {
                val count = p1 as Int
                val next = p2 as CoroutineContext.Element?
                return count + 1
            }

            9 -> {
                var result = p1
                val next = p2 as CoroutineContext.Element?
                if (next is ThreadContextElement<*>) {
                    // A non-Int accumulator counts as 1, and a zero yields the element itself.
                    // Starting from 0, thread context elements give the element, then 2, then 3,
                    // and other elements leave the result unchanged.
                    val count = result as? Int ?: 1
                    result = if (count == 0) next else count + 1
                }
                return result
            }

            10 -> {
                var result = p1 as ThreadContextElement<*>?
                val next = p2 as CoroutineContext.Element?
                if (result == null) result = next as? ThreadContextElement<*>
                return result
            }

            else -> {
                val result = p1 as ThreadState?
                val next = p2 as CoroutineContext.Element?
                if (next is ThreadContextElement<*>) {
                    val element: ThreadContextElement<*> = next
                    // The state must be non-null; updateThreadContext runs against its context,
                    // and the returned value is stored with the element.
                    result!!.append(element, element.updateThreadContext(result.context))
                }
                return result
            }
        }
    }
}
