/*
 * Holds a fragment strict-mode policy: the set of enabled policy flags and, per string key, the
 * Violation classes allowed under it.
 */
package app.strictmode

import androidx.fragment.app.strictmode.Violation
import java.util.LinkedHashMap
import kotlin.collections.w_2
import kotlin.collections.x_2
import kotlin.collections.z_2

class StrictModePolicy(flags: x_2, mAllowedViolations: w_2) {
    /**
     * Returns flags which indicate which policies should be enabled.
     */
    val flags: Set<PolicyFlag>
    /**
     * The constructor argument goes into a new LinkedHashMap; getAllowedViolations returns that
     * map itself, not a further copy.
     */
    private val mAllowedViolations: Map<String, Set<Class<out Violation>>> =
        LinkedHashMap(mAllowedViolations)
    private var listener: ViolationListener? = null

    init {
        this.flags = flags
    }

    fun getAllowedViolations(): Map<String, Set<Class<out Violation>>> {
        return mAllowedViolations
    }

    companion object {
        val LAX: StrictModePolicy = StrictModePolicy(x_2, z_2.d())
    }
}
