/*
 * Top-level helpers for an ad-mediation layer: they parse a JSON config into typed sections, log
 * under fixed tags, and check device, install and network state. Each parser builds its own Gson,
 * reads one top-level key, and returns null on any failure, so callers must treat null as a
 * missing section. The parsed sections feed shouldInitializeSDK, which decides per network whether
 * any ad unit needs that SDK.
 */
package com.Dorvoto.Constant

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.ContextThemeWrapper
import com.Dorvoto.AppOpen.AppOpen
import com.Dorvoto.Banner.Banner
import com.Dorvoto.Config
import com.Dorvoto.Interstitial.Interstitial
import com.Dorvoto.Native.Native
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.IOException
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

const val ACTION_LOG_NATIVE_ASSETS = "com.dorvoto.ACTION_LOG_NATIVE_ASSETS"
const val ACTION_LOG_CRASH = "com.dorvoto.ACTION_LOG_CRASH"
const val ACTION_BANNER_LOADED = "banner_ads_loaded"

/**
 * All tags log at error priority, so messages show even when logcat is filtered to errors.
 */
fun log(tag: String, text: String) {
    Log.e(tag, text)
}

fun logAppOpen(text: String) {
    log("dorvoto_appOpen", text)
}

/**
 * Indexed overloads join index and text with "--", so index 2 and "loaded" log as "2--loaded".
 */
fun logAppOpen(index: Int, text: String) {
    val tag = "dorvoto_appOpen"
    log(tag, "$index--$text")
}

/**
 * Any malformed input is swallowed and returned as null, so callers cannot tell bad JSON from a
 * missing config.
 */
fun getConfig(json: String): Config? {
    return try {
        val gson =
            Gson()
        gson.fromJson(
            json,
            Config::class.java
        )
    } catch (e: Exception) {
        null
    }
}


/**
 * Runs on the IO dispatcher in GlobalScope, so the lookup is not cancelled with any screen. Both
 * paths here invoke the callback on the main thread, and an IOException yields null.
 */
fun getAdvertisingId(context: Context, callback: (String?) -> Unit) {
    GlobalScope.launch(Dispatchers.IO) {
        try {
            val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
            val advertisingId = adInfo.id
            withContext(Dispatchers.Main) {
                callback.invoke(advertisingId)
            }
        } catch (e: IOException) {
            withContext(Dispatchers.Main) {
                callback.invoke(null)
            }
        }
    }
}

/**
 * Returns the uppercase hex MD5 of the given id, always 32 characters on success.
 */
fun generateTestDeviceId(androidId: String): String? {
    return try {
        val digest = MessageDigest.getInstance("MD5")
        digest.update(androidId.toByteArray())
        val messageDigest = digest.digest()
        val hexString = StringBuilder()
        for (aMessageDigest in messageDigest) {
            // Masking with 0xFF turns a signed byte into 0..255, so byte -1 becomes "ff" and not a
            // sign-extended "ffffffff".
            var h = Integer.toHexString(0xFF and aMessageDigest.toInt())
            // Pads single-digit values so byte 5 gives "05", which keeps every byte at two
            // characters.
            while (h.length < 2) h = "0$h"
            hexString.append(h)
        }
        hexString.toString().uppercase(Locale.getDefault())
    } catch (e: Exception) {
        null
    }
}

// Helper function to generate a unique ad ID
fun generateUniqueAdId(): String {
    // A UUID string is 36 characters including 4 hyphens, so the result is 32 hex characters.
    val uuid = UUID.randomUUID().toString()
    return uuid.replace("-", "") // Remove hyphens
}

fun getInterstitial(json: String): Interstitial? {
    return try {
        val gson = Gson()
        val jsonObject = JsonParser.parseString(json).asJsonObject
        // If the root is not an object, or the value under the key is not an object, an exception
        // is thrown and caught, giving null.
        val interstitialsJson = jsonObject.getAsJsonObject("interstitial")
        val interstitial =
            gson.fromJson(interstitialsJson, Interstitial::class.java)
        interstitial
    } catch (e: Exception) {
        null
    }
}

fun logInterstitial(text: String) {
    log("dorvoto_interstitial", text)
}

fun logInterstitial(index: Int, text: String) {
    val tag = "dorvoto_interstitial"
    log(tag, "$index--$text")
}

fun getNative(json: String): Native? {
    return try {
        val gson = Gson()
        val jsonObject = JsonParser.parseString(json).asJsonObject
        val native =
            jsonObject.getAsJsonObject("native")
        gson.fromJson(native, Native::class.java)
    } catch (e: Exception) {
        null
    }
}

fun logNative(text: String) {
    log("dorvoto_native", text)
}

fun logNative(index: Int, text: String) {
    val tag = "dorvoto_native"
    log(tag, "$index--$text")
}

fun getBanner(json: String): Banner? {
    return try {
        val gson = Gson()
        val jsonObject = JsonParser.parseString(json).asJsonObject
        val bannerJson = jsonObject.getAsJsonObject("banner")
        gson.fromJson(bannerJson, Banner::class.java)
    } catch (e: Exception) {
        null
    }
}

fun logBanner(text: String) {
    log("dorvoto_banner", text)
}

fun logBanner(index: Int, text: String) {
    val tag = "dorvoto_banner"
    log(tag, "$index--$text")
}

fun getAppOpen(json: String): AppOpen? {
    return try {
        val gson = Gson()
        val jsonObject = JsonParser.parseString(json).asJsonObject
        val appOpenJson = jsonObject.getAsJsonObject("appopen")
        gson.fromJson(appOpenJson, AppOpen::class.java)
    } catch (e: Exception) {
        null
    }
}


/**
 * Only Wi-Fi, cellular and Ethernet transports count. A network that reports none of these, or a
 * missing active network or capabilities, returns false.
 */
fun isConnected(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val network = connectivityManager.activeNetwork ?: return false
    val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
    return when {
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
        else -> false
    }
}

/**
 * Checks the sections in the order interstitial, native, banner, app open, and returns at the
 * first unit whose network matches adNetwork.value. Null sections or null unit lists are skipped,
 * so all-null input returns false.
 */
fun shouldInitializeSDK(
    interstitialAds: Interstitial?,
    bannerAds: Banner?,
    nativeAds: Native?,
    appOpenAds: AppOpen?,
    adNetwork: AdNetwork
): Boolean {
    // Check Interstitial Ads
    interstitialAds?.adunits?.let { adUnits ->
        if (adUnits.any { it.adNetwork == adNetwork.value }) return true
    }

    // Check Native Ads
    nativeAds?.adunits?.let { adUnits ->
        if (adUnits.any { it.adNetwork == adNetwork.value }) return true
    }

    // Check Banner Ads
    bannerAds?.adunits?.let { adUnits ->
        if (adUnits.any { it.adNetwork == adNetwork.value }) return true
    }

    // Check AppOpen Ads
    appOpenAds?.adunits?.let { adUnits ->
        if (adUnits.any { it.adNetwork == adNetwork.value }) return true
    }

    return false
}

/**
 * Each access builds a new context with font scale 1.0 and the device's stable density, so views
 * inflated with it ignore user font and display-size settings.
 */
val Context.fixedDensityContext: Context
    get() {
        val config = Configuration(resources.configuration)
        config.fontScale = 1.0f // Fixed font scale
        config.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE // Stable density

        val baseContext = createConfigurationContext(config)
        // Wrapping in a light Material theme lets themed views inflate from this context, which
        // has no activity theme.
        return ContextThemeWrapper(baseContext, android.R.style.Theme_Material_Light)
    }

// Helper function to check if the installation is from Google Play Store
fun isAppFromPlayStore(context: Context): Boolean {
    val packageManager = context.packageManager
    val packageName = context.packageName

    // API 30 added getInstallSourceInfo. Older releases use the earlier installer lookup, which
    // can return null, and null never equals the Play Store package.
    val installerPackageName = if (Build.VERSION.SDK_INT >= 30) {
        packageManager.getInstallSourceInfo(packageName).installingPackageName
    } else {
        packageManager.getInstallerPackageName(packageName)
    }
    return installerPackageName == "com.android.vending" // Yeh check karega ki app Play Store se aayi hai ya nahi
}

fun isDebugMode(context: Context): Boolean {
    // Reads the manifest's debuggable flag, so it reflects the build type and not whether a
    // debugger is attached.
    return context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}

// Helper function to check if package name matches
fun isValidPackage(
    context: Context,
    activity: Activity,
): Boolean {
    // Relies on the activity's toString. The default Object implementation starts with the fully
    // qualified class name, so it matches activities whose class names contain the app's package.
    return activity.toString().contains(context.applicationContext.packageName)
}

fun isAppPackage(
    appPackage: String,
    activity: Activity,
): Boolean {
    return activity.toString().contains(appPackage)
}

// Function to get the placement name (Current Activity Name)
fun getPlacement(activity: Activity?): String {
    // simpleName drops the package, so com.example.MainActivity becomes "MainActivity".
    return activity?.javaClass?.simpleName ?: "Unknown Activity"
}

fun logGeneral(text: String) {
    val tag = "dorvoto"
    log(tag, "${text}")
}

// Alternative function for General Log (take anything like- int,float,string,class object)
fun logGeneral(text: Any) {
    val tag = "dorvoto"
    try {
        // If the object's toString throws, the catch logs again with the exception appended.
        log(tag, text.toString())
    } catch (e: Exception) {
        log(tag, "$text-----log error-----$e")
    }
}

/**
 * Multiplies dp by the display density and truncates. For example, 10 dp at density 2.625 is
 * 26.25, which returns 26.
 */
fun dpToPx(dp: Int, context: Context): Int {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        context.resources.displayMetrics
    ).toInt()
}
