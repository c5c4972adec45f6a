/*
 * Handles the call screen's hold, audio-route and mute buttons with one listener. The kind picks
 * the action. The listener acts on the call that CallActivity reports as current, and on the
 * InCallService kept by CallManager.
 */
package com.DravaVio.activity;

import android.telecom.Call;
import android.telecom.InCallService;
import android.view.View;

import app.binding.CallScreenBinding;
import com.DravaVio.extensions.DialerUtilsKt;
import com.DravaVio.helper.CallManager;
import com.DravaVio.helper.CallUtils;

public final class HoldMuteClickListener implements View.OnClickListener {
    public final int kind;
    public final CallScreenBinding binding;
    public final CallActivity activity;

    /**
     * Any kind other than 0 or 1 acts as the mute toggle.
     */
    public HoldMuteClickListener(CallScreenBinding callScreenBinding, CallActivity callActivity, int kind) {
        this.kind = kind;
        this.binding = callScreenBinding;
        this.activity = callActivity;
    }

    /**
     * This form is always kind 1, the audio-route button.
     */
    public HoldMuteClickListener(CallActivity callActivity, CallScreenBinding callScreenBinding) {
        this.kind = 1;
        this.activity = callActivity;
        this.binding = callScreenBinding;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        CallActivity callActivity = this.activity;
        CallScreenBinding callScreenBinding = this.binding;
        switch (i) {
            case 0:
                CallActivity.Companion companion = CallActivity.Companion;
                // The hold control is disabled before the request is sent.
                callScreenBinding.lyHold.setEnabled(false);
                CallManager.Companion companion2 = CallManager.Companion;
                String currentCallId = callActivity.getCurrentCallId();
                companion2.getClass();
                // A missing call gives null. Both branches check for that, so nothing is sent in
                // that case.
                Call call = CallUtils.getCallById(currentCallId);
                // A held call is resumed, any other call is put on hold
                if (DialerUtilsKt.getCallState(call) == 3) {
                    if (call != null) {
                        call.unhold();
                    }
                } else if (call != null) {
                    call.hold();
                }
                return;
            case 1:
                // Opens the audio-route choice for this activity and binding; the handling is in
                // CallActivity.Companion.
                CallActivity.Companion.showAudioRouteDialog(callActivity, callScreenBinding);
                return;
            default:
                CallActivity.Companion companion3 = CallActivity.Companion;
                // The mute control is disabled before the new mute state is set.
                callScreenBinding.lyMute.setEnabled(false);
                CallManager.Companion.getClass();
                boolean isMicrophoneMuted = CallUtils.isMicrophoneMuted(callActivity);
                InCallService inCallService = CallManager.getInCallService();
                if (inCallService != null) {
                    // The new state is the opposite of the current microphone state, so muted true
                    // gives setMuted(false). With no InCallService nothing changes.
                    inCallService.setMuted(!isMicrophoneMuted);
                }
                return;
        }
    }
}
