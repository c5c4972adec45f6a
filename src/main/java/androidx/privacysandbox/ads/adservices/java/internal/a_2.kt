/*
 * A single object implements many callback interfaces and forwards each callback to `target`, cast
 * to the type that callback needs. Where one interface serves several uses, the integer `kind`
 * picks the branch. Both values are fixed at construction, so each instance serves one callback
 * site, and a mismatched `kind` and `target` fails at the cast with a ClassCastException. Activity
 * results go to screen handlers, task continuations count down a latch or run a Runnable, and
 * native ad loads go to a banner or native manager. The `v` callback reads dropped-event counts
 * inside a database transaction.
 */
package androidx.privacysandbox.ads.adservices.java.internal

import android.app.Activity
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.d_2
import androidx.core.view.c3_2
import androidx.core.view.f0_2
import androidx.core.view.inputmethod.c_2

import com.Dorvoto.Banner.BannerAdunitManager
import com.Dorvoto.Native.NativeAdUnitManager
import com.DravaVio.activity.BaseScreen
import com.DravaVio.activity.BlockedNumberScreen
import com.DravaVio.activity.CallActivity
import com.DravaVio.activity.LaunchScreen
import com.DravaVio.activity.SelectContactScreen
import com.DravaVio.activity.SpeedDialScreen
import com.DravaVio.fragments.ResultFragment
import com.applovin.impl.sdk.ad.e_2
import com.applovin.impl.v4_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.n_2
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.h_2
import com.google.firebase.components.w_2
import com.google.firebase.crashlytics.CrashlyticsRegistrar
import com.google.firebase.crashlytics.internal.common.o_2
import com.google.firebase.remoteconfig.internal.g_2
import com.google.firebase.remoteconfig.internal.i_2
import com.google.gson.internal.ConstructorConstructor
import com.google.gson.internal.ObjectConstructor
import com.inmobi.media.e1_2

import f5.l_2

import java.lang.reflect.Constructor
import java.util.HashMap
import java.util.concurrent.CountDownLatch

import okhttp3.l0_2

/**
 * Only branch 17 of `d` returns `target` without casting it; every other branch casts it to a
 * non-null type, so a null `target` fails there.
 */
class a_2(val kind: Int, val target: Any?) : c_2, NativeAd.OnNativeAdLoadedListener,
    d_2, f0_2, j.a_2, com.applovin.impl.sdk.c_2.b_2, v1.a_2, h_2, Continuation<Any?, Any?>, SuccessContinuation<Any?, Any?>,
    ObjectConstructor<Any?>, OnSuccessListener<Any?>, l0_2{
    override fun a(p0: com.applovin.impl.sdk.c_2.a_2?) {
        // Passes the argument through unchanged, with `target` as the first argument of the static
        // call.
        com.applovin.impl.sdk.d_2.b(target as com.applovin.impl.sdk.d_2, p0)
    }

    /**
     * The incoming task `p0` is never read, so the step taken depends only on `kind`, not on the
     * task's outcome.
     */
    override fun then(p0: Task<Any?>): Any? {
        return when (kind) {
            19 -> {
                (target as CountDownLatch).countDown()
                // Kind 19 yields null rather than a Task.
                null
            }

            // Kind 25 hands back the task produced by `call()`, so the chain continues with that
            // task's result.
            25 -> (target as o_2).call() as Task<*>

            else -> {
                (target as Runnable).run()
                // An already-completed task of null lets anything chained after it proceed at
                // once.
                Tasks.forResult(null)
            }
        }
    }

    override fun a(p0: Any?) {
        // The result's `b()` value is compared against the Activity result codes below.
        val result = p0 as androidx.activity.result.c_2
        when (kind) {
            4 -> {
                val screen = target as BaseScreen
                // Codes other than OK or CANCELED leave the screen untouched.
                if (result.b() == Activity.RESULT_OK) {
                    screen.onPermissionsGranted()

                } else if (result.b() == Activity.RESULT_CANCELED) {
                    screen.onDefaultDialerMissing()

                }
            }

            5 -> {
                BlockedNumberScreen.onDefaultCallerResult(target  as BlockedNumberScreen,result)

            }

            7 -> {
                LaunchScreen.onPermissionResult(target  as LaunchScreen, result)

            }

            8 -> {
                val activity = target as SelectContactScreen
                // Any code other than OK keeps the contact screen open.
                if (result.b() == Activity.RESULT_OK) {
                    activity.finish()
                }
            }

            9 -> {
                SpeedDialScreen.onResult(target  as SpeedDialScreen, result)

            }

            else -> {
                // Every kind without its own branch is treated as a ringtone-picker result, so a
                // new kind needs its own branch above this one.
                ResultFragment.onRingtonePicked(target as ResultFragment, result)
            }
        }
    }

    override fun then(p0: Any?): Task<Any?> {
        val b = target as i_2
        // The success value must be a `g_2` or the cast throws, but the task returned carries
        // `target`, not `p0`.
        val g = p0 as g_2

        return Tasks.forResult(b);
    }

    override fun apply(p0: Any?): Any? {
        // Calls the static `z` with `target` and the argument in that order.
        return com.applovin.impl.sdk.ad.b_2.z(target as e_2 ,p0 as v4_2)
    }

    override fun c(
        v: View,
        insets: c3_2
    ): c3_2 {
        // The insets are returned unchanged, so views further down still receive them after the
        // top margin is applied.
        return (target as CallActivity).run {
            // mask of the inset types used for the top margin
            val bars = insets.f(519)

            binding.viewStubHoldInfo.layoutParams.run {
                // With params that carry no margins, nothing is changed and the insets are
                // returned as they are.
                if (this !is ViewGroup.MarginLayoutParams) return insets

                topMargin = bars.top
                // Reassigning the params, not only mutating them, makes the view request a new
                // layout with the new margin.
                binding.viewStubHoldInfo.layoutParams = this
            }

            insets
        }

    }

    override fun construct(): Any? {
        return when (kind) {
            21 -> {
                // Kind 21 builds the instance from a given Constructor; every other kind builds it
                // from a Class.
                ConstructorConstructor.s(target as Constructor<*>)
            }
            else -> {
                ConstructorConstructor.e(target as Class<*>)
            }
        }
    }

    override fun d(container: w_2): Any? {
        return when (kind) {
            17 -> {
                // Kind 17 returns the instance it was built with and ignores the container.
                target
            }

            else -> {
                CrashlyticsRegistrar.a(target as CrashlyticsRegistrar, container)

            }

        }

    }

    override fun onNativeAdLoaded(ad: NativeAd) {

       when(kind){
           2 ->{
               // Kind 2 sends the loaded ad to the banner manager; every other kind sends it to
               // the native manager.
               BannerAdunitManager.a(target as BannerAdunitManager,ad)
           }
           else ->{
               NativeAdUnitManager.a(target as NativeAdUnitManager,ad)
           }
       }
    }

    override fun onSuccess(p0: Any?) {
        e1_2.a(target as l_2,p0) ;
    }

    override fun v(): Any? {
        return when (kind) {
            13 -> {
                val r = target as com.google.android.datatransport.runtime.scheduling.persistence.r_2
                val builder = s1.a_2()
                val transportExeclasses = HashMap<Any, Any>()
                val db: SQLiteDatabase = r.o()
                db.beginTransaction()
                try {
                    val cursor =
                        db.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf())
                    val transportExclasses: Any?

                    try {
                        transportExclasses =
                            com.google.android.datatransport.runtime.scheduling.persistence.r_2.b(r, transportExeclasses, builder, cursor)
                    } finally {
                        // The inner finally closes the cursor even when `b` throws, before the
                        // transaction is ended.
                        cursor.close()
                    }

                    // Marked successful only once `b` has returned; an exception skips this, and
                    // `endTransaction` then rolls back.
                    db.setTransactionSuccessful()
                    return  transportExclasses
                }  finally {
                    db.endTransaction()

                }
            }
            14 ->{
                (target  as com.google.android.datatransport.runtime.scheduling.persistence.r_2).k()

            }
            15 ->{
                com.google.android.datatransport.runtime.scheduling.jobscheduling.l_2.c(target as com.google.android.datatransport.runtime.scheduling.jobscheduling.l_2)
                null
            }
            else ->{

                // Each kind other than 13, 14 and 15 lands here.
                n_2.a(target as n_2)
                null
            }
        }
    }
}
