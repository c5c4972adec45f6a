/*
 * Fetches Firebase Remote Config, then stores the call-end interstitial frequency. When an ads
 * credential is present, it also notifies the screen, saves the second credential and initializes
 * the ad SDK for interstitial, native and banner formats. A failed fetch returns before any value
 * is read. Any exception after that is swallowed and skips the remaining steps.
 */
package com.DravaVio.activity

import com.Dorvoto.DorvotoInitListner
import com.Dorvoto.Dorvoto
import com.Dorvoto.Constant.AdFormat
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.helper.PreferenceConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await

class FetchAdsConfigLambda(
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val screen: MainHomeScreen,
)  {

    suspend operator fun invoke() {
        try {
            firebaseRemoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            return
        }
        try {
            val adsCredentials = firebaseRemoteConfig.getString("ads_credentials")
            val adsCredential2 = firebaseRemoteConfig.getString("ads_credentials2")
            // toInt throws for empty or non-numeric text. Because the frequency is read before the
            // credential check, that failure also skips ad setup.
            val interFreq = firebaseRemoteConfig.getString("callend_inter_freq").toInt()
            PreferenceConfig.setCallEndInterFreq(interFreq)
            // With an empty ads_credentials nothing more happens, and adsCredentials2 is saved
            // only on this path.
            if (adsCredentials.isNotEmpty()) {
                screen.onAdsCredentialsAvailable()
                screen.getAppPreferences().adsCredentials2 = adsCredential2
                Dorvoto.Companion.initialize(
                    screen.applicationContext,
                    adsCredentials,
                    listOf(AdFormat.Interstitial, AdFormat.Native, AdFormat.Banner),
                    // BitmapPoolAdapter(17) in the decompiled code: a listener whose callbacks do nothing.
                    DorvotoInitListner {},
                )
            }

        } catch (e: Exception) {
        }
    }


}
