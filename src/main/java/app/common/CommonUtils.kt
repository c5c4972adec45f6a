package app.common

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.components.Component
import com.google.firebase.platforminfo.LibraryVersionComponent
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.coroutines.Continuation
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

abstract class CommonUtils {
    companion object
    {
        fun createJob(): CompletableJob = Job()

        // Reads the int flag written by writeNullableParcelable. Zero means null, and nothing else
        // is consumed. Any other value means a payload for creator follows.
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? = if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null

        // Writes 1 before the payload, or a lone 0 for null. The reader consumes this flag first,
        // so both sides must keep the same order.
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, flags: Int) = if (parcelable != null) {
            parcel.writeInt(1)
            parcelable.writeToParcel(parcel, flags)
        } else {
            parcel.writeInt(0)
        }

        // Formats i1 elements of os starting at index i, so os must hold at least i + i1 entries.
        // An element identical to h is printed as a marker instead of being stringified, which
        // keeps a collection that contains itself from recursing forever. Zero elements give "[]".
        fun collectionToString(os: Array<Any?>, i: Int, i1: Int, h: Collection<*>): String {
            val n: Int = i1
            // Capacity guesses three characters per element plus the brackets, e.g. 4 elements
            // reserve 14. The builder grows if this is short.
            val sb = StringBuilder(n * 3 + 2)
            sb.append("[")
            for (i2 in 0 until n) {
                if (i2 > 0) {
                    sb.append(", ")
                }
                val o: Any? = os[i + i2]
                if (o === h) {
                    sb.append("(this Collection)")
                } else {
                    sb.append(o)
                }
            }
            return sb.append("]").toString()
        }

        /** Throws IllegalArgumentException with the given message if the expression is false.  */
        fun checkArgument(s1: String?, z: Boolean) {
            if (!z) {
                throw IllegalArgumentException(s1)
            }
        }

        /** Throws [NullPointerException] with a default message if [o] is null.  */
        fun checkNotNull(o: Any?) {
            checkNotNull(o, "Argument must not be null")
        }

        /** Throws [NullPointerException] with the given message if [o] is null.  */
        fun checkNotNull(o: Any?, s1: String?) {
            if (o == null) {
                throw NullPointerException(s1)
            }
        }

        fun computeScrollExtent(
            state: RecyclerView.State,
            helper: OrientationHelper,
            startView: View?,
            endView: View?,
            layoutManager: RecyclerView.LayoutManager,
            reverse: Boolean
        ): Int {
            // No children, no items, or a missing boundary view all report zero rather than a
            // partial value.
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startView == null || endView == null) {
                return 0
            }
            // Without reverse, the extent is the count of adapter positions spanned, inclusive:
            // positions 3 and 7 give 5. With reverse, it is the span from helper.getDecoratedStart(startView) to
            // helper.getDecoratedEnd(endView), capped at helper.totalSpace.
            return if (!reverse) {
                abs(
                    layoutManager.getPosition(startView) - layoutManager.getPosition(endView)
                ) + 1
            } else {
                val extend = helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView)
                min(helper.totalSpace, extend)
            }
        }

        fun computeScrollOffset(
            state: RecyclerView.State,
            helper: OrientationHelper,
            startView: View?,
            endView: View?,
            layoutManager: RecyclerView.LayoutManager,
            reverse: Boolean,
            atEnd: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startView == null || endView == null) {
                return 0
            }
            val minPosition = min(
                layoutManager.getPosition(startView), layoutManager.getPosition(endView)
            )
            val maxPosition = max(
                layoutManager.getPosition(startView), layoutManager.getPosition(endView)
            )
            // With atEnd, this counts the items after the last shown position: 20 items with a max
            // position of 14 give 5. Otherwise it is the first shown position. Both are clamped at
            // zero.
            val itemsBefore = if (atEnd) max(0, state.itemCount - maxPosition - 1) else max(0, minPosition)
            if (!reverse) {
                return itemsBefore
            }
            val laidOutArea = abs(helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView))
            val itemRange = abs(
                layoutManager.getPosition(
                    startView
                ) - layoutManager.getPosition(endView)
            ) + 1
            // itemRange is at least 1, so this never divides by zero. A 300-pixel span over 5
            // items gives 60 per item. With 5 items before and a difference of 10 between
            // helper.startAfterPadding and helper.getDecoratedStart(startView), the offset is 310.
            val avgSizePerRow = laidOutArea.toFloat() / itemRange
            return (itemsBefore * avgSizePerRow + (helper.startAfterPadding - helper.getDecoratedStart(startView))).roundToInt()
        }

        fun computeScrollRange(
            state: RecyclerView.State,
            helper: OrientationHelper,
            startView: View?,
            endView: View?,
            layoutManager: RecyclerView.LayoutManager,
            reverse: Boolean
        ): Int {
            if (layoutManager.childCount == 0 || state.itemCount == 0 || startView == null || endView == null) {
                return 0
            }
            // Without reverse, the range is the item count. With reverse, the span per shown item
            // is scaled to all items and truncated: 300 pixels over 5 shown items with 20 items in
            // total gives 1200.
            return if (!reverse) {
                state.itemCount
            } else {
                ((helper.getDecoratedEnd(endView) - helper.getDecoratedStart(startView)).toFloat() / (abs(
                    layoutManager.getPosition(
                        startView
                    ) - layoutManager.getPosition(endView)
                ) + 1) * state.itemCount).toInt()
            }
        }

        /**
         * @throws IndexOutOfBoundsException if [i] is greater than [i1]
         */
        fun checkToIndex(i: Int, i1: Int) {
            // i equal to i1 is allowed, since i is an exclusive end index.
            if (i > i1) {
                throw IndexOutOfBoundsException("toIndex ($i) is greater than size ($i1).")
            }
        }

        // Firebase's library-version component (LibraryVersionComponent.create).
        public fun createComponent(name: String?, version: String?): Component<*> {
            return LibraryVersionComponent.create(name, version)
        }

        // Only the children of a ViewGroup are searched, so the passed view itself is never
        // matched. A non-ViewGroup gives null even if its own id matches. The first child in index
        // order whose subtree holds the id wins.
        @JvmStatic
        fun findViewByIdRecursive(id: Int, view: View?): View? {
            if (view !is ViewGroup) return null
            val group = view
            val childCount = group.childCount

            for (i in 0 until childCount) {
                val child = group.getChildAt(i)
                val next = child.findViewById<View?>(id)
                if (next != null) return next
            }
            return null
        }

        // The same, with the version read from the Context (LibraryVersionComponent.fromContext).
        public fun createComponentWithContext(name: String, h: LibraryVersionComponent.VersionExtractor<Context>): Component<*> {
            return LibraryVersionComponent.fromContext(name, h)
        }

        /** Returns the reusable continuation of [d] when it has one, otherwise a new one.  */
        // kotlinx.coroutines' own internal helper: its classes are internal to that library.
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun <T> getOrCreateCancellableContinuation(d: Continuation<T>): CancellableContinuation<T> {
            if (d !is kotlinx.coroutines.internal.DispatchedContinuation<T>) return kotlinx.coroutines.CancellableContinuationImpl<T>(d, 1)
            return d.claimReusableCancellableContinuation()?.takeIf { it.resetStateReusable() }
                ?: kotlinx.coroutines.CancellableContinuationImpl<T>(d, 2)
        }

        /**
         * Substitutes each `%s` in `s1` with an argument. These are matched by
         * position - the first `%s` gets `os[0]`, etc. If there are more arguments than placeholders,
         * the unmatched arguments will be appended to the end of the formatted message in square
         * braces.
         *
         * @param s1 a non-null string containing 0 or more `%s` placeholders.
         * @param os the arguments to be substituted into the message template. Arguments are
         * converted to strings using [Object.toString].
         */
        fun lenientFormat(s1: String, vararg os: Any?): String {
            val template: String = s1
            // args is the same array as os, so the conversions below overwrite the argument array
            // in place.
            @Suppress("UNCHECKED_CAST")
            val args = os as Array<Any?>
            var i = 0
            while (i < os.size) {
                val arg: Any? = args[i]
                if (arg == null) {
                    args[i] = "null"
                } else {
                    // A toString that throws is logged and replaced by a marker naming the class,
                    // identity hash and exception type, so one bad argument never fails the whole
                    // message. Only Exception is caught.
                    try {
                        args[i] = arg.toString()
                    } catch (e: Exception) {
                        val objectToString =
                            arg.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(arg))
                        Logger.getLogger("com.google.common.base.Strings")
                            .log(Level.WARNING, "Exception during lenientFormat for $objectToString", e)
                        args[i] = StringBuilder("<").append(objectToString).append(" threw ").append(e.javaClass.name)
                            .append(">").toString()
                    }
                }
                ++i
            }

            // start substituting the arguments into the '%s' placeholders
            val builder: StringBuilder =
                StringBuilder(template.length + 16 * args.size)
            var templateStart = 0
            i = 0
            while (i < os.size) {
                // Arguments fill placeholders left to right. A placeholder with no argument left
                // stays as literal text, e.g. ("%s and %s", 1) gives "1 and %s".
                val placeholderStart: Int = template.indexOf("%s", templateStart)
                if (placeholderStart == -1) {
                    break
                }
                builder.append(template, templateStart, placeholderStart)
                builder.append(args[i++])
                templateStart = placeholderStart + 2
            }
            builder.append(template, templateStart, template.length)

            // if we run out of placeholders, append the extra args in square braces
            if (i < os.size) {
                // For example, ("a %s", 1, 2, 3) gives "a 1 [2, 3]".
                builder.append(" [")
                builder.append(args[i++])
                while (i < os.size) {
                    builder.append(", ")
                    builder.append(args[i++])
                }
                builder.append(']')
            }
            return builder.toString()
        }

        // Clears indices from i up to but excluding i1. Nothing happens when i is not below i1.
        fun fillWithNulls(os: Array<Any?>, i: Int, i1: Int) {
            for (j in i until i1) {
                os[j] = null
            }
        }

        /**
         * Get a long value from system property. Similar to [getIntProperty] but returns
         * Long instead of Int.
         *
         * @param property the system property name
         * @param defaultValue the default value
         * @param min min value
         * @param max max value
         */
        fun getLongProperty(property: String, defaultValue: Long, min: Long, max: Long): Long {
            val value = try {
                // A SecurityException on read is treated as the property being unset, so the
                // default is returned.
                System.getProperty(property)
            } catch (e: SecurityException) {
                null
            }
            // The default is returned without being checked against min and max.
            if (value == null) return defaultValue
            val parsed = value.toLongOrNull()
                ?: error("System property '$property' has unrecognized value '$value'")
            // The range is inclusive. A value that is not a Long, or lies outside the range,
            // throws IllegalStateException rather than falling back to the default.
            if (parsed !in min..max) {
                error("System property '$property' should be in range $min..$max, but is '$parsed'")
            }
            return parsed
        }

        /**
         * Get an int value from system property, check if it is in range from 1 to the upper
         * bound, and return it or default value if not set. The upper bound is [Int.MAX_VALUE]
         * when [mask] has the 8 bit set, otherwise 2097150.
         * If property is set, but it's value is outside the given range or not an int,
         * an IllegalStateException is thrown.
         *
         * @param defaultValue the default value
         * @param mask selects the upper bound
         * @param property the system property name
         */
        fun getIntProperty(defaultValue: Int, mask: Int, property: String): Int {
            // When mask has bit 8 set, the range is 1..Int.MAX_VALUE, otherwise 1..2097150, so a
            // setting of zero or below throws. toInt cannot overflow because max never exceeds
            // Int.MAX_VALUE.
            return getLongProperty(property, defaultValue.toLong(), 1, if ((mask and 8) != 0) Int.MAX_VALUE.toLong() else 2097150).toInt()
        }

        public fun escapeBytes(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size)
            for (i in 0 until bytes.size) {
                // Bytes are signed, so values 128 to 255 are negative here. They fail the
                // printable check and always take the octal branch.
                val b: Byte = bytes[i]
                when (b.toInt()) {
                    // BEL
                    7 -> builder.append("\\a")
                    // BS
                    8 -> builder.append("\\b")
                    // FF
                    12 -> builder.append("\\f")
                    // LF
                    10 -> builder.append("\\n")
                    // CR
                    13 -> builder.append("\\r")
                    // HT
                    9 -> builder.append("\\t")
                    // VT
                    11 -> builder.append("\\v")
                    // backslash
                    92 -> builder.append("\\\\")
                    // single quote
                    39 -> builder.append("\\'")
                    // double quote
                    34 -> builder.append("\\\"")
                    else -> if (b >= 32 && b < 127) {
                        builder.append(b.toInt().toChar())
                    } else {
                        // octal escape
                        builder.append('\\')
                        // These are three octal digits from the byte's top two bits, middle three
                        // and low three; 48 is '0'. Byte 200 gives \310, and byte -1 gives \377
                        // because the masks drop the sign extension.
                        builder.append(((b.toInt() ushr 6 and 3) + 48).toChar())
                        builder.append(((b.toInt() ushr 3 and 7) + 48).toChar())
                        builder.append(((b.toInt() and 7) + 48).toChar())
                    }
                }
            }
            return builder.toString()
        }

        fun isNullOrEmpty(string: String?): Boolean {
            return string == null || string.isEmpty()
        }
    }

    public abstract fun writeBytes(bytes: ByteArray?, offset: Int, length: Int)
}
