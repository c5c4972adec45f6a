/*
 * Reacts to the finish-call-screen broadcast by counting the ended call in preferences,
 * unregistering itself and closing the call task. It then shows either an interstitial or the call
 * dialog, each given the call info read from the intent.
 */
package com.DravaVio.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.Dorvoto.Dorvoto
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.PreferenceConfig
import model.CallInfo

internal class CallFinishReceiver(
    private val activity: CallActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent or any other action is ignored and is not counted.
        if (intent?.action != "com.DravaVio.ACTION_FINISH_CALL_SCREEN") return

        getAppPreferences(activity).callEndCount =
            getAppPreferences(activity).callEndCount + 1

        val callInfoModel = if (AppConstants.isAndroid13OrLater()) {
            intent.getSerializableExtra("call_info_model", CallInfo::class.java)
        } else {
            intent.getSerializableExtra("call_info_model") as? CallInfo
        }

        // Failures are swallowed so that an already unregistered receiver does not stop the screen
        // from closing.
        try {
            activity.unregisterReceiver(this)
        } catch (_: Exception) {
        }

        activity.finishAndRemoveTask()

        // A frequency of -1 turns the ad off. Otherwise, with frequency 3, the ad shows only on
        // counts 3, 6, 9 and so on, and only when getUserEndCall is true.
        if (PreferenceConfig.getCallEndInterFreq() != -1 &&
            CallActivity.getUserEndCall(activity) &&
            getAppPreferences(activity).callEndCount % PreferenceConfig.getCallEndInterFreq() == 0
        ) {

            CallActivity.resetUserEndCall(activity)
            Dorvoto.showInterstitial(
                activity,
                InterstitialAdCallback(activity, callInfoModel)
            )
        } else {
            CallActivity.resetUserEndCall(activity)
            CallActivity.showCallDialog(activity, callInfoModel)
        }
    }
}
