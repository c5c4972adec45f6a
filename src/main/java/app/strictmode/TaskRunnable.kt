/*
 * Packs a deferred call into a Runnable: a constructor stores an integer kind plus two untyped
 * arguments, and run() picks the branch for that kind, casts the arguments to the types it expects
 * and makes one call. Whoever builds the instance must pair each kind with arguments of the right
 * types, since a mismatch only shows up when run executes, as a cast failure. Most branches make a
 * single call and return; kinds 2, 4 and 22 add failure handling around it, and kind 0 always
 * throws.
 */
package app.strictmode

import ads.Callback
import android.app.job.JobParameters
import android.graphics.Bitmap
import android.graphics.Typeface
import android.util.Log
import android.view.MotionEvent
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.activity.u0_2
import androidx.appcompat.app.w_2
import androidx.core.content.res.n_2
import androidx.fragment.app.strictmode.Violation
import androidx.room.v1_2
import app.dialog.DefaultNumberDialog
import app.dialog.NumberPickerDialog
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.h2_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.mediation.adapters.AppLovinAdapterAdViewListener
import com.applovin.sdk.AppLovinAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.components.r_2
import com.google.firebase.components.s
import com.google.firebase.crashlytics.internal.common.t_2
import com.google.firebase.crashlytics.internal.metadata.v_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.v1.n0_2
import com.inmobi.ads.InMobiBanner
import com.inmobi.media.C1
import com.inmobi.media.C7
import com.inmobi.media.md
import com.ironsource.environment.thread.IronSourceThreadManager
import crop.CropCallback
import inject.DependencyProvider
import java.util.concurrent.CountDownLatch
import model.Contact

/**
 * Runnable that performs one of several deferred actions, selected by [kind], on
 * [firstArg] and [secondArg].
 */
class TaskRunnable : Runnable {

    /**
     * Set once by a constructor and never changed, so run can be called more than once and repeats
     * the same call with the same arguments.
     */
    val firstArg: Any?
    val secondArg: Any?
    val kind: Int

    /**
     * Differs from the other constructor only in parameter order and in requiring firstArg to be a
     * String or null; both fill the same three fields.
     */
    constructor(kind : Int, firstArg : String?, secondArg : Any?) {
        this.firstArg = firstArg
        this.kind = kind
        this.secondArg = secondArg
    }

    constructor(firstArg : Any?, kind : Int, secondArg : Any?) {
        this.firstArg = firstArg
        this.kind = kind
        this.secondArg = secondArg
    }

    override fun run() {
        when(kind)
        {
            // Logs the violation under the FragmentStrictMode tag with firstArg in the message,
            // then throws it out of run, so the thread running this task gets the exception;
            // secondArg must be a non-null Violation.
            0 -> {
                val str = firstArg as String?

                val anyViolation: Violation = secondArg as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $str", anyViolation)
                throw anyViolation
            }
            1 ->{
                val componentActivity = firstArg as ComponentActivity
                val onBackPressedDispatcher = secondArg as u0_2
                componentActivity.addObserverForBackInvoker(onBackPressedDispatcher)
            }
            // The finally block calls a() on firstArg even when the statement throws; the
            // exception then keeps propagating after a() returns. Kind 4 follows the same order
            // with the arguments swapped.
            2 -> {
                val restricted = firstArg as w_2
                val statement = secondArg as Runnable
                try {
                    statement.run()
                } finally {
                    restricted.a()
                }
            }
            3 ->{
                val nVar = firstArg as n_2
                val typeface = secondArg as Typeface?
                nVar.c(typeface)
            }
            4 ->{
                val runnable = firstArg as Runnable
                val executor = secondArg as v1_2
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            // Kinds 5 and 6 pass the dialog and a non-null Contact to that dialog class's static
            // applyContact; a null secondArg fails the cast.
            5 ->{
                val this0 = firstArg as NumberPickerDialog
                val contact1 = secondArg as Contact
                NumberPickerDialog.applyContact(this0, contact1)
            }

            6 ->{
                val this0 = firstArg as DefaultNumberDialog
                val contact1 = secondArg as Contact
                DefaultNumberDialog.applyContact(this0, contact1)
            }
            // Passes the stored exception to the crop callback's onError; both arguments must be
            // non-null.
            7 ->{
                val callback = firstArg as CropCallback
                val exp = secondArg as Exception
                callback.onError(exp)
            }
            // From here most branches cast to nullable types, so a null argument is handed on to
            // the called method instead of failing the cast; the exceptions are the receivers in
            // kinds 16 to 19 and both arguments of kind 22.
            8 ->{
                val this0 = firstArg as AppLovinFullscreenActivity?
                val j = secondArg as Long?
                AppLovinFullscreenActivity.c(this0, j)
            }
            9 ->{
                val this0 = firstArg as AppLovinFullscreenActivity?
                val h2 = secondArg as h2_2?
                AppLovinFullscreenActivity.a(this0, h2)
            }
            10 ->{
                val this0 = firstArg as com.applovin.impl.adview.a_2?
                val event = secondArg as MotionEvent?
                com.applovin.impl.adview.a_2.a(this0, event)
            }
            11 ->{
                val this0 = firstArg as com.applovin.impl.adview.a_2?
                val webView = secondArg as WebView?
                com.applovin.impl.adview.a_2.t(this0, webView)
            }
            12 ->{
                val this0 = firstArg as com.applovin.impl.adview.a_2?
                val ad = secondArg as AppLovinAd?
                com.applovin.impl.adview.a_2.p(this0, ad)
            }
            13 ->{
                val this0 = firstArg as com.applovin.impl.sdk.nativeAd.b_2?
                val appLovinNativeAdImpl = secondArg as AppLovinNativeAdImpl?
                com.applovin.impl.sdk.nativeAd.b_2.e(this0, appLovinNativeAdImpl)
            }
            14 ->{
                val view = firstArg as ImageView?
                val bitmap = secondArg as Bitmap?
                ImageViewUtils.b(view, bitmap)
            }
            15 ->{
                val associatedAppLovinEventParametersEntry = firstArg as AppLovinAdapterAdViewListener?
                val appLovinAd = secondArg as AppLovinAd?
                AppLovinAdapterAdViewListener.a(associatedAppLovinEventParametersEntry, appLovinAd)
            }
            16 ->{
                // Reports the job as done through JobService.jobFinished with needsReschedule
                // false, so the system does not retry it.
                val jobInfoSchedulerService = firstArg as JobInfoSchedulerService
                val jobParameters = secondArg as JobParameters?
                jobInfoSchedulerService.jobFinished(jobParameters, false)
            }
            17 ->{
                val this0 = firstArg as s
                val appCompatDelegate = secondArg as DependencyProvider?
                this0.b(appCompatDelegate)
            }
            18 ->{
                val this0 = firstArg as r_2
                val str = secondArg as DependencyProvider?
                this0.a(str)
            }

            // Kinds 19, 25 and 26 take the receiver from secondArg and the string from firstArg,
            // the reverse of most branches, so callers must build them in that order.
            19 ->{
                val this0 = secondArg as t_2
                val str2 = firstArg as String?
                this0.i(str2, false)
            }
            20 ->{
                val eventStripSettings = firstArg as v_2?
                val list = secondArg as List<*>?
                v_2.a(eventStripSettings, list)
            }
            21 ->{
                val pendingReportProcessor = firstArg as com.google.firebase.crashlytics.internal.send.d_2?
                val countDownLatch = secondArg as CountDownLatch?
                com.google.firebase.crashlytics.internal.send.d_2.a(pendingReportProcessor, countDownLatch)
            }
            // Runs d() and completes the task with its result; an Exception from d() becomes the
            // task's failure instead of leaving run, while other Throwables still propagate.
            22 ->{
                val this0 = firstArg as com.google.firebase.messaging.v_2
                // Generic type arguments are erased at runtime, so this cast checks only that
                // secondArg is a TaskCompletionSource.
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = secondArg as TaskCompletionSource<Any?>
                try {
                    taskCompletionSource.setResult(this0.d())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            23 ->{
                val this0 = firstArg as AppStartTrace?
                val appQualityLogger = secondArg as n0_2?
                AppStartTrace.a(this0, appQualityLogger)
            }
            24 ->{
                val runnable2 = firstArg as Runnable?
                val countDownLatch2 = secondArg as CountDownLatch?
                IronSourceThreadManager.b(runnable2, countDownLatch2)
            }
            25 ->{
                val this0 = secondArg as com.ironsource.sdk.controller.v_2?
                val str3 = firstArg as String?
                com.ironsource.sdk.controller.v_2.i(this0, str3)
            }
            26 ->{
                val this0 = secondArg as com.ironsource.sdk.controller.v_2.r_2?
                val str4 = firstArg as String?
                com.ironsource.sdk.controller.v_2.r_2.a(this0, str4)
            }
            27 ->{
                val this0 = firstArg as InMobiBanner?
                val action = secondArg as Callback?
                InMobiBanner.a(this0, action)
            }
            28 ->{
                val this0 = firstArg as C1?
                val view2 = secondArg as RelativeLayout?
                C1.a(this0, view2)
            }
            else ->{
                // Reached for every kind without its own branch, including negative ones, so an
                // out-of-range kind runs this call when both arguments fit the nullable casts.
                val this0 = firstArg as C7?
                val data = secondArg as md?
                C7.a(this0, data)
            }
        }
    }
}
