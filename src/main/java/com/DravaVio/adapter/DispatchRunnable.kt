/*
 * Packs a deferred call into a Runnable: an integer opcode plus a target and three untyped
 * arguments, fixed at construction and cast to concrete types only inside run. Opcode 0 launches
 * TruncateNameCoroutine for a recent-call row. Opcodes 1 to 19 each forward to a static helper in
 * one of the ad, consent, crash-reporting or native-ad libraries imported here. Every other value
 * takes the last branch. Each opcode must be paired with arguments of the types its branch casts
 * to, because a mismatch throws ClassCastException when run executes, not when the runnable is
 * built.
 */
package com.DravaVio.adapter

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.SpannableString
import android.view.ViewGroup
import android.widget.ImageView

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.sdk.AppLovinAd
import com.google.android.ump.FormError
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.G6
import com.inmobi.media.S7
import com.inmobi.media.f5_2
import com.inmobi.media.hd
import com.inmobi.media.id
import com.inmobi.media.z6
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.cs
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.ur
import com.ironsource.wr

import app.binding.RecentsItemBinding

import java.io.File
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/** Runs one of several deferred calls; [opcode] selects the call and how the stored arguments are passed. */
class DispatchRunnable private constructor(
    val opcode: Int,
    val target: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
) : Runnable {

    /**
     * The general form stores each argument in the field of the same name, in the order given.
     */
    constructor(target: Any?, arg1: Any?, arg2: Any?, arg3: Any?, opcode: Int) : this(
        opcode,
        target,
        arg1,
        arg2,
        arg3,
    )

    /**
     * Here the String is the third parameter but is stored as arg3, while the fourth parameter
     * becomes arg2. For example, (t, a, "s", b, op) stores arg1 = a, arg2 = b and arg3 = "s".
     */
    constructor(target: Any?, arg1: Any?, arg3: String?, arg2: Any?, opcode: Int) : this(
        opcode,
        target,
        arg1,
        arg2,
        arg3,
    )

    /**
     * Here the String comes right after the target, so (t, "s", a, b, op) stores arg1 = a, arg2 =
     * b and arg3 = "s".
     */
    constructor(target: Any?, arg3: String?, arg1: Any?, arg2: Any?, opcode: Int) : this(
        opcode,
        target,
        arg1,
        arg2,
        arg3,
    )

    /**
     * Here the String leads and the last argument must be Comparable, so ("s", t, a, b, op) stores
     * target = t, arg1 = a, arg2 = b and arg3 = "s".
     */
    constructor(arg3: String?, target: Any?, arg1: Any?, arg2: Comparable<*>?, opcode: Int) : this(
        opcode,
        target,
        arg1,
        arg2,
        arg3,
    )

    override fun run() {
        // There is no range check: any opcode that matches no listed branch, including negative
        // values, runs the final else branch.
        when (opcode) {
            0 -> {
                val adapter = target as RecentCallsAdapter
                val binding = arg1 as RecentsItemBinding
                // The ObjectRef is a mutable box read at run time, so the name used is whatever
                // its element holds when run executes. That element must be a SpannableString.
                val localName = arg2 as Ref.ObjectRef<*>
                val loader = arg3 as String
                // The coroutine gets the adapter as context, the plain text of the name, the arg3
                // string as textColor, and the binding's itemRecentsName view as tvNumber.
                kotlinx.coroutines.e0_2.p(
                    com.google.common.util.concurrent.b_2.a(kotlinx.coroutines.o0_2.a()),
                    null,
                    TruncateNameCoroutine(
                        context = adapter,
                        name = (localName.element as SpannableString).toString(),
                        textColor = loader,
                        tvNumber = binding.itemRecentsName,
                        continuation = null
                    ),
                    3
                )
            }

            1 -> com.applovin.impl.a1_2.b(
                target as com.applovin.impl.a1_2,
                arg1 as com.applovin.impl.adview.a_2,
                arg2 as Activity,
                arg3 as String,
            )

            // The arguments are not always passed in field order. Here arg2 comes first and arg1
            // last, and each branch lists them in the order its helper takes.
            2 -> com.applovin.impl.h2_2.e(
                target as com.applovin.impl.h2_2,
                arg2 as Activity,
                arg3 as AppLovinFullscreenAdViewObserver,
                arg1 as ViewGroup,
            )

            3 -> com.applovin.impl.i_2.a(
                target as com.applovin.impl.i_2,
                arg1 as com.applovin.impl.i_2.b_2,
                arg3 as String,
                arg2 as String,
            )

            4 -> com.applovin.impl.l2_2.r(
                target as AppLovinAdViewEventListener,
                arg1 as AppLovinAd,
                arg2 as AppLovinAdView,
                arg3 as AppLovinAdViewDisplayErrorCode,
            )

            5 -> MaxFullscreenAdImpl.g(
                target as MaxFullscreenAdImpl,
                arg1 as Activity,
                arg2 as Context,
                arg3 as com.applovin.impl.h_2,
            )

            6 -> MaxFullscreenAdImpl.d(target as MaxFullscreenAdImpl, arg3 as String, arg1 as String, arg2 as Activity)
            // In this branch the target is passed third. In opcodes 10 and 15 it comes second,
            // after the String.
            7 -> com.applovin.impl.privacy.cmp.a_2.g(
                arg2 as com.applovin.impl.g0_2,
                arg3 as com.applovin.impl.privacy.cmp.a_2.a_3,
                target as com.applovin.impl.privacy.cmp.a_2,
                arg1 as FormError,
            )

            8 -> EventServiceImpl.b(
                target as EventServiceImpl,
                arg3 as String,
                arg1 as Map<*, *>,
                arg2 as Map<*, *>,
            )

            9 -> com.applovin.impl.sdk.c_2.b(
                target as com.applovin.impl.sdk.c_2,
                arg1 as File,
                arg2 as com.applovin.impl.sdk.c_2.c_3,
                arg3 as com.applovin.impl.sdk.c_2.a_2,
            )

            10 -> ImageViewUtils.e(arg3 as String, target as com.applovin.impl.sdk.k_2, arg1 as ImageView, arg2 as Uri)
            11 -> com.applovin.impl.z1_2.a(
                target as com.applovin.impl.z1_2,
                arg3 as String,
                arg1 as com.applovin.impl.y1_2,
                arg2 as JSONObject,
            )

            12 -> com.google.firebase.crashlytics.internal.metadata.v_2.b(
                target as com.google.firebase.crashlytics.internal.metadata.v_2,
                arg3 as String,
                arg1 as Map<*, *>,
                arg2 as List<*>,
            )

            // Both arg1 and arg3 must be Context instances for this branch.
            13 -> cs.i(
                target as ur,
                arg1 as Context,
                arg2 as wr,
                arg3 as Context,
            )

            14 -> G6.a(target as G6, arg1 as Context, arg3 as String, arg2 as z6)
            15 -> S7.a(arg3 as String, target as S7, arg1 as JSONObject, arg2 as String)
            16 -> hd.b(
                target as com.inmobi.media.h_2,
                arg1 as AdConfig,
                arg2 as id,
                arg3 as f5_2,
            )

            // In this branch the target is a Context rather than the object the call belongs to.
            17 -> InMobiSdk.a(
                target as Context,
                arg1 as SdkInitializationListener,
                arg3 as String,
                arg2 as JSONObject,
            )

            18 -> IronSourceNativeAdAdapter.a(
                target as IronSourceNativeAdAdapter,
                arg1 as JSONObject,
                arg2 as NativeAdSmashListener,
                arg3 as String,
            )

            19 -> LevelPlayNativeAd.b(
                target as LevelPlayNativeAd,
                arg1 as AdapterNativeAdData,
                arg2 as AdapterNativeAdViewBinder,
                arg3 as AdInfo,
            )

            else -> u1.a_2.b(
                target as u1.a_2,
                arg1 as com.google.android.datatransport.runtime.n_2,
                arg2 as q1.k_2,
                arg3 as com.google.android.datatransport.runtime.j_2,
            )
        }
    }
}
