/*
 * Drives the in-call screen. The id in the launching intent selects an entry of
 * CallManager.callMap. That entry's CallInfo fills the header, and its Telecom state decides which
 * controls are visible. onCreate binds two layouts, wires the click listeners and observes
 * CallLiveData, so later state, children and audio changes come back through callback objects;
 * onNewIntent sends new intents through the same handleIntent path. The companion holds
 * process-wide open and visible flags, plus helpers that take the activity as a parameter to
 * animate the hold banner and keypad or open the route picker. onDestroy releases the timer job,
 * the finish receiver and the route dialog.
 */
package com.DravaVio.activity

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.telecom.Call
import android.telecom.Call.STATE_ACTIVE
import android.telecom.Call.STATE_CONNECTING
import android.telecom.Call.STATE_DIALING
import android.telecom.Call.STATE_DISCONNECTED
import android.telecom.Call.STATE_HOLDING
import android.telecom.Call.STATE_RINGING
import android.telecom.CallAudioState
import android.telephony.SmsManager
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.binding.CallScreenBinding
import app.binding.DialpadBinding
import app.binding.HoldInfoBinding
import callback.CallCallback
import com.google.android.material.textview.MaterialTextView
import app.common.CommonUtils
import app.dialog.AudioRouteDialog
import app.dialog.AudioRouteListener
import app.dialog.ConferenceListDialog
import resources.DrawableRes
import resources.LayoutRes
import resources.StringRes
import app.resources.ViewIds
import com.DravaVio.callStyle.DefaultResponseHolder
import com.DravaVio.callStyle.SlideAnswerController
import com.DravaVio.extensions.HoldInfoAnimationEnd
import com.DravaVio.extensions.KeypadAnimationEnd
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.getCallState
import com.DravaVio.extensions.hasConferenceProperty
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.sendDialKey
import com.DravaVio.extensions.show
import com.DravaVio.extensions.whenLaidOut
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.CallLiveData
import com.DravaVio.helper.CallManager
import com.DravaVio.helper.CallUtils
import com.DravaVio.helper.delayedStopDtmf
import com.DravaVio.helper.getAudioRouteIcon
import com.DravaVio.helper.getCallBgImagePath
import com.DravaVio.helper.AppConstants
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.CallInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Implements CallCallback and AudioRouteListener so that it can be handed to collaborators as
 * their listener. SlideAnswerController and DefaultResponseHolder both get this activity twice in
 * their constructors. AudioRouteDialog gets it as its listener argument. BaseScreen supplies the
 * permission and default-dialer hooks overridden below.
 */
class CallActivity : BaseScreen(), CallCallback, AudioRouteListener {

    /**
     * Members here are shared by every instance in the process. The helpers take the activity as
     * an explicit parameter instead of being instance methods. Because the companion is declared
     * inside CallActivity, it can read and write the activity's private fields, such as
     * holdInfoBinding, holdKeyPadBinding, audioRouteDialog, callInfo and isUserEndCall.
     */
    companion object {
        /**
         * True between onResume and onStop of an instance. It is cleared in onStop, not in
         * onPause, so a paused screen that is only partly covered by another window still reads as
         * visible through isCallScreenVisible.
         */
        private var isActivityVisible = false
        /**
         * Set near the end of onCreate, and only after every required view was found and the
         * observers were registered. Cleared in onDestroy. There is one flag for the whole
         * process, not one per instance, so any instance reaching onDestroy sets it to false.
         */
        private var isCallActivityOpen = false
        fun isCallScreenVisible(): Boolean = isActivityVisible
        fun isCallScreenOpen(): Boolean {
            return isCallActivityOpen
        }

        /**
         * Shows or hides the banner that names a call on hold. The call argument is only tested
         * for null: when it is null nothing happens at all, and otherwise the held call is taken
         * from callMap. Example: callMap holds one active call and one held call, so size is 2,
         * the search finds the held entry and its name is shown. With a single call, holdingCall
         * is null and the banner, if it was ever inflated, slides away upward.
         */
        fun updateHoldInfo(activity: CallActivity, call: Call?) {
            if(call != null){
                // With more than one call, look for the one on hold
                val holdingCall = if (CallManager.callMap.size > 1)
                    // find returns the first entry whose Call is in STATE_HOLDING, so with several
                    // held calls only that first one is named. The .second part of the map entry
                    // is the CallInfo stored next to the Call. Its name is what the banner
                    // displays.
                    CallManager.callMap.values.find { getCallState(it.first) == STATE_HOLDING }?.second
                else null

                // holdInfoLayout ends up as the binding returned by apply. It is null in two
                // cases: when no call is held, and when no binding exists even after the inflate
                // attempt. In both cases the hide branch below runs.
                val holdInfoLayout = holdingCall?.let {

                    // The stub is inflated lazily, the first time a held call appears, not in
                    // onCreate. A ViewStub removes itself from its parent when inflated, so a null
                    // parent means inflation has already happened. Together with the null binding
                    // check, this avoids a second inflate, which a ViewStub rejects with an
                    // exception.
                    if (activity.holdInfoBinding == null && activity.binding.viewStubHoldInfo.parent != null) {
                        val inflatedView = activity.binding.viewStubHoldInfo.inflate()
                        val id = ViewIds.txt_holdInfo
                        // The text view is searched only inside the freshly inflated banner, not
                        // in the whole activity tree. A null result leads to the exception below,
                        // which names the resource.
                        val txtHoldInfo = CommonUtils.findViewByIdRecursive(id, inflatedView) as AppCompatTextView?
                        if (txtHoldInfo == null) {
                            val resourceName = inflatedView.resources.getResourceName(id)
                            // A missing text view means the banner layout does not match this
                            // binding. Throwing here ends the update instead of leaving
                            // holdInfoBinding half built.
                            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
                        }
                        // The inflated root is cast to LinearLayout. A different root type in the
                        // banner layout makes this throw ClassCastException before any binding is
                        // stored.
                        activity.holdInfoBinding = HoldInfoBinding(inflatedView as LinearLayout, txtHoldInfo)
                    }
                    activity.holdInfoBinding?.apply {
                        // The name is written on every update, even when the banner is already
                        // visible. So when a different call goes on hold, the text changes without
                        // the banner animating again.
                        txtHoldInfo.text = holdingCall.name
                        root.apply {
                            // Only a hidden banner animates in. It is first moved one full height
                            // above its resting place, then slides down to 0 over 300 ms. If the
                            // banner has not been measured yet, height is 0, and it just appears
                            // in place without visible motion.
                            if (visibility != View.VISIBLE) {
                                visibility = View.VISIBLE
                                translationY = -height.toFloat()
                                animate()
                                    .translationY(0f)
                                    .setDuration(300)
                                    .withEndAction(HoldInfoAnimationEnd(this, 1))
                                    .start()
                            }
                        }
                    }
                }

                // Runs whenever no held call was found, even if the banner is already hidden. The
                // banner slides up by its own height over 300 ms and is handed to
                // HoldInfoAnimationEnd with 0 at the end. Before the first held call nothing was
                // inflated, and the ?. chain skips the animation.
                if (holdInfoLayout == null) {
                    activity.holdInfoBinding?.root?.apply {
                        animate()
                            .translationY(-height.toFloat())
                            .setDuration(300)
                            .withEndAction(HoldInfoAnimationEnd(this, 0))
                            .start()
                    }
                }
            }
        }

        /**
         * Hides the hold keypad at once and parks it one full height below its place, so that
         * showHoldKeypad can slide it back up. The !! means this must only run after onCreate
         * inflated the keypad stub; earlier, it throws NullPointerException.
         */
        fun hideHoldKeypad(activity: CallActivity) {
            activity.holdKeyPadBinding!!.root.apply {
                // height is read from the laid-out keypad. Before layout it is 0, and the keypad
                // would stay in place when next shown.
                translationY = this.height.toFloat()
                hide()
            }
        }

        /**
         * Animated counterpart of hideHoldKeypad. It slides the keypad down by its own height over
         * 300 ms and lets KeypadAnimationEnd act on it at the end, with 1 here and 0 in
         * showHoldKeypad. If the keypad was never inflated, the ?. chain makes this do nothing.
         */
        fun hideHoldKeypadAnimated(activity: CallActivity) {
            activity.holdKeyPadBinding?.root?.apply {
                animate()
                    .translationY(height.toFloat())
                    .setDuration(300)
                    .withEndAction(KeypadAnimationEnd(this, 1))
                    .start()
            }
        }

        /**
         * Slides the keypad from its current translationY back to 0 over 300 ms. Both hide helpers
         * leave translationY at the keypad height, so after either one the motion is upward from
         * the bottom. A keypad that is already visible is left alone, so a repeated request does
         * not restart the animation.
         */
        fun showHoldKeypad(activity: CallActivity) {
            activity.holdKeyPadBinding?.root?.apply {
                if (visibility != View.VISIBLE) {
                    visibility = View.VISIBLE
                    animate()
                        .translationY(0f)
                        .setDuration(300)
                        .withEndAction(KeypadAnimationEnd(this, 0))
                        .start()
                }
            }
        }

        fun getConferenceCallListDialog(activity: CallActivity): ConferenceListDialog? {
            return activity.conferenceCallListDialog
        }

        /**
         * Opens DialPadScreen to dial an extra call while this one continues. The current call's
         * SIM index is sent as sim_index_add_call, and falls back to 1 when no CallInfo is bound
         * yet. FLAG_ACTIVITY_NO_HISTORY keeps the dial pad out of the back stack once the user
         * leaves it.
         */
        fun startAddCall(activity: CallActivity) {
            val simIndex = activity.callInfo?.simIndex ?: 1
            // Passed as the isOpenActivityFrom extra for the receiving screen to read. This side
            // only supplies the value 2.
            val openCallScreenFrom = 2
            val intent = Intent(activity.applicationContext, DialPadScreen::class.java).apply {
                putExtra("isOpenActivityFrom", openCallScreenFrom)
                putExtra("sim_index_add_call", simIndex)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
            activity.startActivity(intent)

        }

        fun showAudioRouteDialog(activity: CallActivity, callBinding: CallScreenBinding ) {
            // Showing a dialog on a finishing or destroyed activity fails with a window error. So
            // late requests, for example after the call ended, are dropped here before anything
            // else is done.
            if (activity.isFinishing || activity.isDestroyed) return

            // The number of supported routes decides between a direct toggle and a picker dialog.
            val routes = CallUtils.getSupportedAudioRoutes()

            // Example: with only earpiece or wired headset and speaker, routes.size is 2. If
            // CallUtils.isSpeakerOn() returns true the target is ROUTE_WIRED_OR_EARPIECE,
            // otherwise ROUTE_SPEAKER. The speaker button stays disabled until updateAudioControls
            // runs again, from updateAudioRoute or handleIntent, so it cannot be tapped in
            // between.
            if (routes.size == 2) {
                // Only earpiece/wired and speaker available: toggle directly
                callBinding.btnSpeaker.isEnabled = false
                val target = if (CallUtils.isSpeakerOn()) CallAudioState.ROUTE_WIRED_OR_EARPIECE else CallAudioState.ROUTE_SPEAKER
                (CallManager.inCallService)?.setAudioRoute(target)
            } else {
                // A route dialog that is still showing is kept as is, and no second one is
                // created. A dismissed dialog, or none at all, is replaced by a new
                // AudioRouteDialog that gets this activity as its AudioRouteListener. It also gets
                // the current route from CallUtils.getAudioRoute().
                activity.audioRouteDialog?.takeIf { it.isShowing() } ?: run {
                    val title = activity.getString(StringRes.str_change_audio_route)
                    // The dialog receives its own ArrayList built from the supported routes, not
                    // the collection returned by CallUtils.
                    val routeList = ArrayList(routes.toList())
                    activity.audioRouteDialog = AudioRouteDialog(
                        activity,
                        title,
                        routeList,
                        CallUtils.getAudioRoute() ,
                        activity
                    )
                }
            }

        }



        /**
         * Refreshes an open route dialog with the new route list and the current route, then
         * redraws the mute and speaker controls. When no dialog exists, only the controls change.
         * Because updateAudioControls enables the speaker button, this also ends the disabled
         * period started by a direct toggle.
         */
        fun updateAudioRoute(activity: CallActivity) {
            val routes = CallUtils.getSupportedAudioRoutes()
            activity.audioRouteDialog?.updateRoutes(routes, CallUtils.getAudioRoute())
            activity.updateAudioControls()
        }

        fun setConferenceCallListDialog(
            activity: CallActivity,
            list: ConferenceListDialog?
        ) {
            activity.conferenceCallListDialog = list
        }

        /**
         * Clears the flag set by updateUserEndCall; getUserEndCall below reads it back for callers
         * outside the instance.
         */
        fun resetUserEndCall(activity: CallActivity) {
            activity.isUserEndCall = false
        }

        fun getUserEndCall(activity: CallActivity): Boolean {
            return activity.isUserEndCall
        }

        /**
         * Starts CallDialogScreen only when the app preference asks for the call-screen dialog and
         * callInfo is not null; otherwise it does nothing. The CallInfo travels as the
         * call_info_model extra. FLAG_ACTIVITY_NEW_TASK replaces any other flags on the intent.
         */
        fun showCallDialog(activity:CallActivity,callInfo:CallInfo?){
            if (getAppPreferences(activity).getIsCallScreenDialog() && callInfo != null) {
                val intent = Intent(activity, CallDialogScreen::class.java).apply {
                    putExtra("call_info_model", callInfo)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                activity.startActivity(intent)
            }
        }
    }

    /**
     * Coroutine that updates the call duration. It is kept in a field so that handleIntent and
     * onDestroy can cancel the previous run. Each new start in handleIntent replaces the reference
     * after the old job was cancelled.
     */
    private var durationUpdateJob: Job? = null
    /**
     * Id of the call this screen shows. As a lateinit property it is first set by handleIntent.
     * sendDtmfTone, sendSms and the state checks throw UninitializedPropertyAccessException if
     * they run before that.
     */
    lateinit var currentCallId : String
    /**
     * CallInfo of the shown call. It is replaced on every intent that passes the checks in
     * handleIntent, even when the id has not changed. sendSms and startAddCall read it.
     */
    private var callInfo : CallInfo? = null
    var conferenceCallListDialog: ConferenceListDialog? = null
    /**
     * The last route picker created by showAudioRouteDialog. onDestroy dismisses it if it is still
     * showing.
     */
    private var audioRouteDialog: AudioRouteDialog? = null

    /**
     * Built in onCreate from the activity_call layout before setContentView. Because it is
     * lateinit, reading it before that point throws.
     */
    lateinit var binding: CallScreenBinding
    /**
     * Binding for the hold keypad stub, filled once in onCreate. It stays null if the stub was
     * already inflated. hideHoldKeypad dereferences it with !!, while the other keypad helpers
     * skip their work when it is null.
     */
    private var holdKeyPadBinding: DialpadBinding? = null
    /**
     * Binding for the hold banner stub. It is created lazily by updateHoldInfo the first time a
     * held call shows up, and stays null until then.
     */
    private var holdInfoBinding: HoldInfoBinding? = null
    /**
     * True only after updateUserEndCall found at most one call in callMap. Cleared by
     * resetUserEndCall.
     */
    private var isUserEndCall = false
    /**
     * Released in onDestroy only while held.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    /**
     * Created together with the activity and given this instance. It is registered at the end of
     * onCreate and unregistered in onDestroy.
     */
    private val finishActivityReceiver = CallFinishReceiver(this)


    /**
     * The permission and default-dialer callbacks from BaseScreen are empty on this screen, so
     * those events change nothing here.
     */
    override fun onPermissionsGranted() {
    }

    override fun onPermissionsDenied() {
    }

    override fun onPermissionsMissing() {
    }

    override fun onDefaultDialerMissing() {
    }

    /**
     * Order matters here. First the window flags and the daily counter are set, then the layout is
     * inflated and every required view is checked. Next the content view is set, handleIntent
     * binds the call, and listeners and the keypad stub are wired. Then the LiveData observers
     * start, and last the open flag and the finish receiver are set. A missing view throws
     * NullPointerException midway, and nothing after that point is set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Makes both system bars transparent. In the dark theme, SystemBarStyle.dark asks for
        // light icons; in the light theme, SystemBarStyle.light asks for dark icons. The
        // WindowInsetsControllerCompat calls further down set the icon appearance again
        // afterwards.
        if (isDarkTheme(this)) {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT)
            )
        } else {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.light(
                    Color.TRANSPARENT,
                    Color.TRANSPARENT
                )
            )
        }


        // Keeps the display on while this window is shown. The two calls after it let the activity
        // appear over the lock screen and turn the screen on when it starts. Together they make
        // the call visible without unlocking.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        val calendar: Calendar = Calendar.getInstance()
        // Formats today with the default locale. The result is compared, ignoring case, against
        // the day stored in preferences.
        val currentDate: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(calendar.time)
        // Reset the daily call end counter when the day changes
        if (!getAppPreferences(this@CallActivity).getTodayDate().equals(currentDate, ignoreCase = true)) {
            // When the stored day differs from today, today's string is saved and the call end
            // count is set to 0. On the same day the count is left untouched. The three
            // getAppPreferences calls each fetch the preference helper again.
            val appPreferences = getAppPreferences(this@CallActivity)
            appPreferences.setTodayDate(currentDate)
            getAppPreferences(this@CallActivity).setCallEndCount(0)
        }
        // Inflated without a parent. The root is cast to ConstraintLayout further down, so the top
        // element of this layout has to be one.
        val view = layoutInflater.inflate(LayoutRes.activity_call, null, false)
        val id = ViewIds.bottomButtonsGroup
        // Each required view is looked up by id in the inflated tree, one nested if per view. The
        // id variable is declared again at every level. So the else branch paired with a level
        // reports the id of the view missing at that level, and the first missing view in this
        // order is the one named.
        val bottomButtonsGroup = CommonUtils.findViewByIdRecursive(id,view) as Group?
        if (bottomButtonsGroup != null) {
            val id = ViewIds.btn_add_call
            val btnAddCall = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
            if (btnAddCall != null) {
                val id = ViewIds.btn_end
                val btnEnd = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
                if (btnEnd != null) {
                    val id = ViewIds.btn_hold
                    val btnHold = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
                    if (btnHold != null) {
                        val id = ViewIds.btn_keypad
                        val btnKeypad = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
                        if (btnKeypad != null) {
                            val id = ViewIds.btn_merge
                            val btnMerge = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
                            if (btnMerge != null) {
                                val id = ViewIds.btn_mute
                                val btnMute = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
                                if (btnMute != null) {
                                    val id = ViewIds.btn_speaker
                                    val btnSpeaker = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
                                    if (btnSpeaker != null) {
                                        val id = ViewIds.btn_swap
                                        val btnSwap = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageButton?
                                        if (btnSwap != null) {
                                            val id = ViewIds.call_guideline_left
                                            val callGuidelineLeft = CommonUtils.findViewByIdRecursive(id,view) as Guideline?
                                            if (callGuidelineLeft != null) {
                                                val id = ViewIds.call_guideline_right
                                                val callGuidelineRight = CommonUtils.findViewByIdRecursive(id,view) as Guideline?
                                                if (callGuidelineRight != null) {
                                                    val id = ViewIds.guideline_bottom
                                                    val guidelineBottom = CommonUtils.findViewByIdRecursive(id,view) as Guideline?
                                                    if (guidelineBottom != null) {
                                                        val id = ViewIds.guideline_top
                                                        val guidelineTop = CommonUtils.findViewByIdRecursive(id,view) as Guideline?
                                                        if (guidelineTop != null) {
                                                            val id = ViewIds.img_bg
                                                            val imgBg = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageView?
                                                            if (imgBg != null) {
                                                                val id = ViewIds.iv_sim
                                                                val ivSim = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageView?
                                                                if (ivSim != null) {
                                                                    val id = ViewIds.iv_thumb
                                                                    val ivThumb = CommonUtils.findViewByIdRecursive(id,view) as AppCompatImageView?
                                                                    if (ivThumb != null) {
                                                                        val id = ViewIds.ly_add_call
                                                                        val addCall = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                        if (addCall != null) {
                                                                            val id = ViewIds.ly_end
                                                                            val endCall = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                            if (endCall != null) {
                                                                                val id = ViewIds.ly_hold
                                                                                val holdCall = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                                if (holdCall != null) {
                                                                                    val id = ViewIds.ly_incoming
                                                                                    // The incoming-call area is a FrameLayout.
                                                                                    // handleIntent empties it and adds either the
                                                                                    // slide-to-answer view or the default response view.
                                                                                    val layoutIncoming = CommonUtils.findViewByIdRecursive(id,view) as FrameLayout?
                                                                                    if (layoutIncoming != null) {
                                                                                        val id = ViewIds.ly_keypad
                                                                                        val layoutKeypad = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                                        if (layoutKeypad != null) {
                                                                                            // The inflated root is used twice in
                                                                                            // CallScreenBinding, once as root and once as
                                                                                            // lyMain. setContentView uses root and the insets
                                                                                            // listener uses lyMain, which are the same view.
                                                                                            val lyMain = view as ConstraintLayout
                                                                                            val id = ViewIds.ly_manage_conference
                                                                                            val layoutManageConference = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                                            if (layoutManageConference != null) {
                                                                                                val id = ViewIds.ly_merge
                                                                                                val layoutMerge = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                                                if (layoutMerge != null) {
                                                                                                    val id = ViewIds.ly_mute
                                                                                                    val layoutMute = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                                                    if (layoutMute != null) {
                                                                                                        val id = ViewIds.ly_speaker
                                                                                                        val lySpeaker = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                                                        if (lySpeaker != null) {
                                                                                                            val id = ViewIds.ly_swap
                                                                                                            val layoutSwap = CommonUtils.findViewByIdRecursive(id,view) as LinearLayout?
                                                                                                            if (layoutSwap != null) {
                                                                                                                val id = ViewIds.topHoldAddGroup
                                                                                                                // The two top groups are alternatives: handleIntent
                                                                                                                // shows either the swap/merge group or the hold/add
                                                                                                                // group, depending on how many calls are in callMap.
                                                                                                                val topHoldAddGroup = CommonUtils.findViewByIdRecursive(id,view) as Group?
                                                                                                                if (topHoldAddGroup != null) {
                                                                                                                    val id = ViewIds.topSwapMergeGroup
                                                                                                                    val topSwapMergeGroup = CommonUtils.findViewByIdRecursive(id,view) as Group?
                                                                                                                    if (topSwapMergeGroup != null) {
                                                                                                                        val id = ViewIds.txt_name
                                                                                                                        val tvName = CommonUtils.findViewByIdRecursive(id,view) as TextView?
                                                                                                                        if (tvName != null) {
                                                                                                                            val id = ViewIds.txt_number
                                                                                                                            val tvNumber = CommonUtils.findViewByIdRecursive(id,view) as TextView?
                                                                                                                            if (tvNumber != null) {
                                                                                                                                val id = ViewIds.txt_speaker
                                                                                                                                // updateAudioControls writes the speaker or route
                                                                                                                                // label into txt_speaker.
                                                                                                                                val tvSpeaker = CommonUtils.findViewByIdRecursive(id,view) as TextView?
                                                                                                                                if (tvSpeaker != null) {
                                                                                                                                    val id = ViewIds.txt_status
                                                                                                                                    // handleIntent writes the incoming, hold or dialing
                                                                                                                                    // label into txt_status.
                                                                                                                                    val tvStatus = CommonUtils.findViewByIdRecursive(id,view) as TextView?
                                                                                                                                    if (tvStatus != null) {
                                                                                                                                        val id = ViewIds.viewStub_holdInfo
                                                                                                                                        // Two ViewStubs follow. The hold banner stub is
                                                                                                                                        // inflated lazily by updateHoldInfo; the hold keypad
                                                                                                                                        // stub is inflated further down in this method.
                                                                                                                                        val viewStubHoldInfo = CommonUtils.findViewByIdRecursive(id,view) as ViewStub?
                                                                                                                                        if (viewStubHoldInfo != null) {
                                                                                                                                            val id = ViewIds.viewStub_holdKeypad
                                                                                                                                            val viewStubHoldKeypad = CommonUtils.findViewByIdRecursive(id,view) as ViewStub?
                                                                                                                                            if (viewStubHoldKeypad != null) {
                                                                                                                                                // The argument order has to match the
                                                                                                                                                // CallScreenBinding constructor. Many arguments
                                                                                                                                                // share a type, such as the LinearLayouts and the
                                                                                                                                                // image buttons, so swapping two of them still
                                                                                                                                                // compiles but binds the wrong view.
                                                                                                                                                binding = CallScreenBinding(
                                                                                                                                                    lyMain,
                                                                                                                                                    bottomButtonsGroup,
                                                                                                                                                    btnAddCall,
                                                                                                                                                    btnEnd,
                                                                                                                                                    btnHold,
                                                                                                                                                    btnKeypad,
                                                                                                                                                    btnMerge,
                                                                                                                                                    btnMute,
                                                                                                                                                    btnSpeaker,
                                                                                                                                                    btnSwap,
                                                                                                                                                    callGuidelineLeft,
                                                                                                                                                    callGuidelineRight,
                                                                                                                                                    guidelineBottom,
                                                                                                                                                    guidelineTop,
                                                                                                                                                    imgBg,
                                                                                                                                                    ivSim,
                                                                                                                                                    ivThumb,
                                                                                                                                                    addCall,
                                                                                                                                                    endCall,
                                                                                                                                                    holdCall,
                                                                                                                                                    layoutIncoming,
                                                                                                                                                    layoutKeypad,
                                                                                                                                                    lyMain,
                                                                                                                                                    layoutManageConference,
                                                                                                                                                    layoutMerge,
                                                                                                                                                    layoutMute,
                                                                                                                                                    lySpeaker,
                                                                                                                                                    layoutSwap,
                                                                                                                                                    topHoldAddGroup,
                                                                                                                                                    topSwapMergeGroup,
                                                                                                                                                    tvName,
                                                                                                                                                    tvNumber,
                                                                                                                                                    tvSpeaker,
                                                                                                                                                    tvStatus,
                                                                                                                                                    viewStubHoldInfo,
                                                                                                                                                    viewStubHoldKeypad
                                                                                                                                                )
                                                                                                                                                // The binding root becomes the content view before
                                                                                                                                                // the insets listener is attached and before
                                                                                                                                                // handleIntent writes into the views.
                                                                                                                                                setContentView(binding.root)
                                                                                                                                                // The top system-bar inset becomes the top margin of the hold banner; the insets
                                                                                                                                                // are passed on unconsumed.
                                                                                                                                                ViewCompat.setOnApplyWindowInsetsListener(binding.lyMain) { _, insets ->
                                                                                                                                                    val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                                                                                                                                                    (binding.viewStubHoldInfo.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                                                                                                                                        // Assigning layoutParams again is what makes the
                                                                                                                                                        // stub apply the new margin. A ViewStub passes its
                                                                                                                                                        // own layout parameters, margin included, to the
                                                                                                                                                        // view it inflates, so a banner inflated after this
                                                                                                                                                        // gets the top inset as its margin.
                                                                                                                                                        it.topMargin = bars.top
                                                                                                                                                        binding.viewStubHoldInfo.layoutParams = it
                                                                                                                                                    }
                                                                                                                                                    // Returning the insets unchanged lets child views
                                                                                                                                                    // see them as well.
                                                                                                                                                    insets
                                                                                                                                                }
                                                                                                                                                // Every creation logs call_onCreate. It is followed
                                                                                                                                                // by call_onCreate_Through when
                                                                                                                                                // LaunchScreen.isAppOpen() is true, and by
                                                                                                                                                // call_onCreate_Direct otherwise.
                                                                                                                                                AnalyticsLogger.logEvent(
                                                                                                                                                    this@CallActivity,
                                                                                                                                                    "call_onCreate"
                                                                                                                                                )
                                                                                                                                                if (LaunchScreen.isAppOpen()) {
                                                                                                                                                    AnalyticsLogger.logEvent(
                                                                                                                                                        this@CallActivity,
                                                                                                                                                        "call_onCreate_Through"
                                                                                                                                                    )
                                                                                                                                                } else {
                                                                                                                                                    AnalyticsLogger.logEvent(
                                                                                                                                                        this@CallActivity,
                                                                                                                                                        "call_onCreate_Direct"
                                                                                                                                                    )
                                                                                                                                                }
                                                                                                                                                // handleIntent runs before the listeners and the
                                                                                                                                                // keypad exist. If it finds no usable call it calls
                                                                                                                                                // finishAndRemoveTask, but onCreate still goes on to
                                                                                                                                                // wire the views, observers and receiver; the
                                                                                                                                                // activity closes only after this method returns.
                                                                                                                                                handleIntent(intent)

                                                                                                                                                val callBinding = binding

                                                                                                                                                //Header Button Click Listeners
                                                                                                                                                callBinding.lyHold.setOnClickListener(
                                                                                                                                                    HoldMuteClickListener(
                                                                                                                                                        callBinding,
                                                                                                                                                        this@CallActivity,
                                                                                                                                                        0
                                                                                                                                                    ))
                                                                                                                                                // The swap layout gets an UnholdFirstClickListener
                                                                                                                                                // built without arguments, unlike the other header
                                                                                                                                                // listeners, which receive the activity.
                                                                                                                                                callBinding.lySwap.setOnClickListener(
                                                                                                                                                    UnholdFirstClickListener(
                                                                                                                                                        ))
                                                                                                                                                // Merge, add call, end call, manage conference, the
                                                                                                                                                // keypad button and every keypad key use
                                                                                                                                                // CallActionClickListener, told apart only by the
                                                                                                                                                // integer passed in. In this method the values 0 to
                                                                                                                                                // 18 are each given to exactly one view: merge 17,
                                                                                                                                                // add call 18, end 0, manage conference 1, keypad
                                                                                                                                                // button 2, and the keypad keys 3 to 16.
                                                                                                                                                callBinding.lyMerge.setOnClickListener(
                                                                                                                                                    CallActionClickListener(
                                                                                                                                                        this,
                                                                                                                                                        17
                                                                                                                                                    ))
                                                                                                                                                callBinding.lyAddCall.setOnClickListener(
                                                                                                                                                    CallActionClickListener(
                                                                                                                                                        this,
                                                                                                                                                        18
                                                                                                                                                    ))

                                                                                                                                                // Bottom Button Click Listeners
                                                                                                                                                callBinding.lySpeaker.setOnClickListener(
                                                                                                                                                    HoldMuteClickListener(
                                                                                                                                                        this@CallActivity,
                                                                                                                                                        callBinding
                                                                                                                                                    ))
                                                                                                                                                // HoldMuteClickListener takes binding, activity and
                                                                                                                                                // a code: hold gets 0 and mute gets 2. The speaker
                                                                                                                                                // layout above uses the two-argument form, with
                                                                                                                                                // activity and binding in the other order and no
                                                                                                                                                // code.
                                                                                                                                                callBinding.lyMute.setOnClickListener(
                                                                                                                                                    HoldMuteClickListener(
                                                                                                                                                        callBinding,
                                                                                                                                                        this@CallActivity,
                                                                                                                                                        2
                                                                                                                                                    ))
                                                                                                                                                // The end layout on the call screen gets 0. The end
                                                                                                                                                // button inside the hold keypad gets 7, so the two
                                                                                                                                                // end controls reach the listener with different
                                                                                                                                                // values.
                                                                                                                                                callBinding.lyEnd.setOnClickListener(
                                                                                                                                                    CallActionClickListener(
                                                                                                                                                        this,
                                                                                                                                                        0
                                                                                                                                                    ))
                                                                                                                                                callBinding.lyManageConference.setOnClickListener(
                                                                                                                                                    CallActionClickListener(
                                                                                                                                                        this,
                                                                                                                                                        1
                                                                                                                                                    ))

                                                                                                                                                // The hold keypad is inflated once, here at
                                                                                                                                                // creation, unlike the banner, which waits for a
                                                                                                                                                // held call. The null check and the parent check
                                                                                                                                                // together make sure the stub is never inflated
                                                                                                                                                // twice.
                                                                                                                                                if (holdKeyPadBinding == null && binding.viewStubHoldKeypad.parent != null) {
                                                                                                                                                    // inflate returns the root of the keypad layout,
                                                                                                                                                    // which is then used as the search root for every
                                                                                                                                                    // keypad view below.
                                                                                                                                                    val inflatedView = binding.viewStubHoldKeypad.inflate()
                                                                                                                                                    // Sets the keypad background in code from
                                                                                                                                                    // bg_keypad_call, replacing whatever background the
                                                                                                                                                    // keypad layout declares. No theme is passed.
                                                                                                                                                    inflatedView.background = resources.getDrawable(DrawableRes.bg_keypad_call, null)
                                                                                                                                                    val id = ViewIds.dialpad_0
                                                                                                                                                    // Same nested lookup pattern as for the call screen,
                                                                                                                                                    // scoped to the inflated keypad. Any missing key
                                                                                                                                                    // view throws with the resource name of its id.
                                                                                                                                                    val dialpad0 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                    if (dialpad0 != null) {
                                                                                                                                                        val id = ViewIds.dialpad_0_holder
                                                                                                                                                        val dialpad0Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                        if (dialpad0Holder != null) {
                                                                                                                                                            val id = ViewIds.dialpad_1
                                                                                                                                                            val dialpad1 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                            if (dialpad1 != null) {
                                                                                                                                                                val id = ViewIds.dialpad_1_holder
                                                                                                                                                                val dialpad1Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                if (dialpad1Holder != null) {
                                                                                                                                                                    val id = ViewIds.dialpad_2
                                                                                                                                                                    val dialpad2 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                    if (dialpad2 != null) {
                                                                                                                                                                        val id = ViewIds.dialpad_2_holder
                                                                                                                                                                        val dialpad2Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                        if (dialpad2Holder != null) {
                                                                                                                                                                            val id = ViewIds.dialpad_2_letters
                                                                                                                                                                            val dialpad2Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                            if (dialpad2Letters != null) {
                                                                                                                                                                                val id = ViewIds.dialpad_3
                                                                                                                                                                                val dialpad3 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                if (dialpad3 != null) {
                                                                                                                                                                                    val id = ViewIds.dialpad_3_holder
                                                                                                                                                                                    val dialpad3Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                    if (dialpad3Holder != null) {
                                                                                                                                                                                        val id = ViewIds.dialpad_3_letters
                                                                                                                                                                                        val dialpad3Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                        if (dialpad3Letters != null) {
                                                                                                                                                                                            val id = ViewIds.dialpad_4
                                                                                                                                                                                            val dialpad4 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                            if (dialpad4 != null) {
                                                                                                                                                                                                val id = ViewIds.dialpad_4_holder
                                                                                                                                                                                                val dialpad4Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                if (dialpad4Holder != null) {
                                                                                                                                                                                                    val id = ViewIds.dialpad_4_letters
                                                                                                                                                                                                    val dialpad4Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                    if (dialpad4Letters != null) {
                                                                                                                                                                                                        val id = ViewIds.dialpad_5
                                                                                                                                                                                                        val dialpad5 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                        if (dialpad5 != null) {
                                                                                                                                                                                                            val id = ViewIds.dialpad_5_holder
                                                                                                                                                                                                            val dialpad5Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                            if (dialpad5Holder != null) {
                                                                                                                                                                                                                val id = ViewIds.dialpad_5_letters
                                                                                                                                                                                                                val dialpad5Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                if (dialpad5Letters != null) {
                                                                                                                                                                                                                    val id = ViewIds.dialpad_6
                                                                                                                                                                                                                    val dialpad6 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                    if (dialpad6 != null) {
                                                                                                                                                                                                                        val id = ViewIds.dialpad_6_holder
                                                                                                                                                                                                                        val dialpad6Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                                        if (dialpad6Holder != null) {
                                                                                                                                                                                                                            val id = ViewIds.dialpad_6_letters
                                                                                                                                                                                                                            val dialpad6Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                            if (dialpad6Letters != null) {
                                                                                                                                                                                                                                val id = ViewIds.dialpad_7
                                                                                                                                                                                                                                val dialpad7 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                if (dialpad7 != null) {
                                                                                                                                                                                                                                    val id = ViewIds.dialpad_7_holder
                                                                                                                                                                                                                                    val dialpad7Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                                                    if (dialpad7Holder != null) {
                                                                                                                                                                                                                                        val id = ViewIds.dialpad_7_letters
                                                                                                                                                                                                                                        val dialpad7Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                        if (dialpad7Letters != null) {
                                                                                                                                                                                                                                            val id = ViewIds.dialpad_8
                                                                                                                                                                                                                                            val dialpad8 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                            if (dialpad8 != null) {
                                                                                                                                                                                                                                                val id = ViewIds.dialpad_8_holder
                                                                                                                                                                                                                                                val dialpad8Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                                                                if (dialpad8Holder != null) {
                                                                                                                                                                                                                                                    val id = ViewIds.dialpad_8_letters
                                                                                                                                                                                                                                                    val dialpad8Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                                    if (dialpad8Letters != null) {
                                                                                                                                                                                                                                                        val id = ViewIds.dialpad_9
                                                                                                                                                                                                                                                        val dialpad9 = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                                        if (dialpad9 != null) {
                                                                                                                                                                                                                                                            val id = ViewIds.dialpad_9_holder
                                                                                                                                                                                                                                                            val dialpad9Holder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                                                                            if (dialpad9Holder != null) {
                                                                                                                                                                                                                                                                val id = ViewIds.dialpad_9_letters
                                                                                                                                                                                                                                                                val dialpad9Letters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                                                if (dialpad9Letters != null) {
                                                                                                                                                                                                                                                                    val id = ViewIds.dialpad_asterisk
                                                                                                                                                                                                                                                                    val dialpadAsterisk = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                                                    if (dialpadAsterisk != null) {
                                                                                                                                                                                                                                                                        val id = ViewIds.dialpad_asterisk_holder
                                                                                                                                                                                                                                                                        val dialpadAsteriskHolder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                                                                                        if (dialpadAsteriskHolder != null) {
                                                                                                                                                                                                                                                                            val id = ViewIds.dialpad_hashtag
                                                                                                                                                                                                                                                                            val dialpadHashtag = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                                                            if (dialpadHashtag != null) {
                                                                                                                                                                                                                                                                                val id = ViewIds.dialpad_hashtag_holder
                                                                                                                                                                                                                                                                                val dialpadHashtagHolder = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                                                                                                if (dialpadHashtagHolder != null) {
                                                                                                                                                                                                                                                                                    val id = ViewIds.dialpad_input
                                                                                                                                                                                                                                                                                    // The keypad input is an edit text. sendDtmfTone
                                                                                                                                                                                                                                                                                    // echoes each pressed key into it through
                                                                                                                                                                                                                                                                                    // sendDialKey.
                                                                                                                                                                                                                                                                                    val dialpadInput = CommonUtils.findViewByIdRecursive(id,inflatedView) as AppCompatEditText?
                                                                                                                                                                                                                                                                                    if (dialpadInput != null) {
                                                                                                                                                                                                                                                                                        val id = ViewIds.dialpad_plus_letters
                                                                                                                                                                                                                                                                                        val dialpadPlusLetters = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                                                                        if (dialpadPlusLetters != null) {
                                                                                                                                                                                                                                                                                            // guideline_bottom is looked up again here, but only
                                                                                                                                                                                                                                                                                            // inside the keypad tree. It therefore finds the
                                                                                                                                                                                                                                                                                            // keypad's own guideline and not the call screen's
                                                                                                                                                                                                                                                                                            // guideline with the same id.
                                                                                                                                                                                                                                                                                            val id = ViewIds.guideline_bottom
                                                                                                                                                                                                                                                                                            val guidelineBottom = CommonUtils.findViewByIdRecursive(id,inflatedView) as Guideline?
                                                                                                                                                                                                                                                                                            if (guidelineBottom != null) {
                                                                                                                                                                                                                                                                                                val id = ViewIds.img_btn_call_end
                                                                                                                                                                                                                                                                                                val imgBtnCallEnd = CommonUtils.findViewByIdRecursive(id,inflatedView) as ImageButton?
                                                                                                                                                                                                                                                                                                if (imgBtnCallEnd != null) {
                                                                                                                                                                                                                                                                                                    val id = ViewIds.ll1
                                                                                                                                                                                                                                                                                                    val ll1 = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayoutCompat?
                                                                                                                                                                                                                                                                                                    if (ll1 != null) {
                                                                                                                                                                                                                                                                                                        val id = ViewIds.ll2
                                                                                                                                                                                                                                                                                                        val ll2 = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayoutCompat?
                                                                                                                                                                                                                                                                                                        if (ll2 != null) {
                                                                                                                                                                                                                                                                                                            val id = ViewIds.ll3
                                                                                                                                                                                                                                                                                                            val ll3 = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayoutCompat?
                                                                                                                                                                                                                                                                                                            if (ll3 != null) {
                                                                                                                                                                                                                                                                                                                val id = ViewIds.ll4
                                                                                                                                                                                                                                                                                                                val ll4 = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayoutCompat?
                                                                                                                                                                                                                                                                                                                if (ll4 != null) {
                                                                                                                                                                                                                                                                                                                    val id = ViewIds.ll5
                                                                                                                                                                                                                                                                                                                    val ll5 = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayoutCompat?
                                                                                                                                                                                                                                                                                                                    if (ll5 != null) {
                                                                                                                                                                                                                                                                                                                        val id = ViewIds.ly_hide_keypad
                                                                                                                                                                                                                                                                                                                        val lyHideKeypad = CommonUtils.findViewByIdRecursive(id,inflatedView) as LinearLayout?
                                                                                                                                                                                                                                                                                                                        if (lyHideKeypad != null) {
                                                                                                                                                                                                                                                                                                                            // The keypad root is cast to ConstraintLayout. As
                                                                                                                                                                                                                                                                                                                            // with the main binding, it is passed twice to
                                                                                                                                                                                                                                                                                                                            // DialpadBinding, first and again near the end of
                                                                                                                                                                                                                                                                                                                            // the argument list.
                                                                                                                                                                                                                                                                                                                            val lyMain = inflatedView as ConstraintLayout
                                                                                                                                                                                                                                                                                                                            val id = ViewIds.tv_hide_keypad
                                                                                                                                                                                                                                                                                                                            val tvHideKeypad = CommonUtils.findViewByIdRecursive(id,inflatedView) as MaterialTextView?
                                                                                                                                                                                                                                                                                                                            if (tvHideKeypad != null) {
                                                                                                                                                                                                                                                                                                                                // As with CallScreenBinding, many arguments share
                                                                                                                                                                                                                                                                                                                                // the MaterialTextView or LinearLayout type. The
                                                                                                                                                                                                                                                                                                                                // order must follow the DialpadBinding constructor,
                                                                                                                                                                                                                                                                                                                                // or the views end up bound to the wrong fields
                                                                                                                                                                                                                                                                                                                                // without a compile error.
                                                                                                                                                                                                                                                                                                                                holdKeyPadBinding = DialpadBinding(
                                                                                                                                                                                                                                                                                                                                    lyMain,
                                                                                                                                                                                                                                                                                                                                    dialpad0,
                                                                                                                                                                                                                                                                                                                                    dialpad0Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad1,
                                                                                                                                                                                                                                                                                                                                    dialpad1Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad2,
                                                                                                                                                                                                                                                                                                                                    dialpad2Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad2Letters,
                                                                                                                                                                                                                                                                                                                                    dialpad3,
                                                                                                                                                                                                                                                                                                                                    dialpad3Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad3Letters,
                                                                                                                                                                                                                                                                                                                                    dialpad4,
                                                                                                                                                                                                                                                                                                                                    dialpad4Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad4Letters,
                                                                                                                                                                                                                                                                                                                                    dialpad5,
                                                                                                                                                                                                                                                                                                                                    dialpad5Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad5Letters,
                                                                                                                                                                                                                                                                                                                                    dialpad6,
                                                                                                                                                                                                                                                                                                                                    dialpad6Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad6Letters,
                                                                                                                                                                                                                                                                                                                                    dialpad7,
                                                                                                                                                                                                                                                                                                                                    dialpad7Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad7Letters,
                                                                                                                                                                                                                                                                                                                                    dialpad8,
                                                                                                                                                                                                                                                                                                                                    dialpad8Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad8Letters,
                                                                                                                                                                                                                                                                                                                                    dialpad9,
                                                                                                                                                                                                                                                                                                                                    dialpad9Holder,
                                                                                                                                                                                                                                                                                                                                    dialpad9Letters,
                                                                                                                                                                                                                                                                                                                                    dialpadAsterisk,
                                                                                                                                                                                                                                                                                                                                    dialpadAsteriskHolder,
                                                                                                                                                                                                                                                                                                                                    dialpadHashtag,
                                                                                                                                                                                                                                                                                                                                    dialpadHashtagHolder,
                                                                                                                                                                                                                                                                                                                                    dialpadInput,
                                                                                                                                                                                                                                                                                                                                    dialpadPlusLetters,
                                                                                                                                                                                                                                                                                                                                    guidelineBottom,
                                                                                                                                                                                                                                                                                                                                    imgBtnCallEnd,
                                                                                                                                                                                                                                                                                                                                    ll1,
                                                                                                                                                                                                                                                                                                                                    ll2,
                                                                                                                                                                                                                                                                                                                                    ll3,
                                                                                                                                                                                                                                                                                                                                    ll4,
                                                                                                                                                                                                                                                                                                                                    ll5,
                                                                                                                                                                                                                                                                                                                                    lyHideKeypad,
                                                                                                                                                                                                                                                                                                                                    lyMain,
                                                                                                                                                                                                                                                                                                                                    tvHideKeypad
                                                                                                                                                                                                                                                                                                                                )
                                                                                                                                                                                                                                                                                                                                // Hands CallActivityFunction, with 0, to whenLaidOut
                                                                                                                                                                                                                                                                                                                                // on the keypad root, so it is tied to the keypad's
                                                                                                                                                                                                                                                                                                                                // layout pass, when its height is no longer 0. The
                                                                                                                                                                                                                                                                                                                                // companion helpers translate the keypad by that
                                                                                                                                                                                                                                                                                                                                // height.
                                                                                                                                                                                                                                                                                                                                holdKeyPadBinding?.root?.whenLaidOut(CallActivityFunction(this@CallActivity, 0))
                                                                                                                                                                                                                                                                                                                                holdKeyPadBinding?.apply {
                                                                                                                                                                                                                                                                                                                                    // Clicks go to the holder layouts, not the digit
                                                                                                                                                                                                                                                                                                                                    // text views, so the whole key cell responds. Key 0
                                                                                                                                                                                                                                                                                                                                    // gets 3, keys 1 to 9 get 8 to 16, star gets 4, hash
                                                                                                                                                                                                                                                                                                                                    // gets 5, hide keypad gets 6 and the keypad end
                                                                                                                                                                                                                                                                                                                                    // button gets 7.
                                                                                                                                                                                                                                                                                                                                    dialpad0Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 3))
                                                                                                                                                                                                                                                                                                                                    dialpad1Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 8))
                                                                                                                                                                                                                                                                                                                                    dialpad2Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 9))
                                                                                                                                                                                                                                                                                                                                    dialpad3Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 10))
                                                                                                                                                                                                                                                                                                                                    dialpad4Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 11))
                                                                                                                                                                                                                                                                                                                                    dialpad5Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 12))
                                                                                                                                                                                                                                                                                                                                    dialpad6Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 13))
                                                                                                                                                                                                                                                                                                                                    dialpad7Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 14))
                                                                                                                                                                                                                                                                                                                                    dialpad8Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 15))
                                                                                                                                                                                                                                                                                                                                    dialpad9Holder.setOnClickListener(CallActionClickListener(this@CallActivity, 16))
                                                                                                                                                                                                                                                                                                                                    dialpadAsteriskHolder.setOnClickListener(CallActionClickListener(this@CallActivity, 4))
                                                                                                                                                                                                                                                                                                                                    dialpadHashtagHolder.setOnClickListener(CallActionClickListener(this@CallActivity, 5))
                                                                                                                                                                                                                                                                                                                                    // Only the 0 key has a long-press listener. It uses
                                                                                                                                                                                                                                                                                                                                    // BaseScreenLongClickListener with 0, a separate
                                                                                                                                                                                                                                                                                                                                    // listener type from the click handlers.
                                                                                                                                                                                                                                                                                                                                    dialpad0Holder.setOnLongClickListener(BaseScreenLongClickListener(this@CallActivity, 0))
                                                                                                                                                                                                                                                                                                                                    lyHideKeypad.setOnClickListener(CallActionClickListener(this@CallActivity, 6))
                                                                                                                                                                                                                                                                                                                                    imgBtnCallEnd.setOnClickListener(CallActionClickListener(this@CallActivity, 7))
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                                // Reports tv_hide_keypad, the innermost id in scope.
                                                                                                                                                                                                                                                                                                                                // Each else further out reports the keypad view
                                                                                                                                                                                                                                                                                                                                // looked up at its own level.
                                                                                                                                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        } else {
                                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    } else {
                                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                } else {
                                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                                }
                                                                                                                                                                                                            } else {
                                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                            }
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        // Outermost keypad branch: dialpad_0, the first
                                                                                                                                                        // keypad view checked, is missing. The keypad
                                                                                                                                                        // binding stays null and none of the key listeners
                                                                                                                                                        // are set.
                                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(inflatedView.resources.getResourceName(id)))
                                                                                                                                                    }
                                                                                                                                                }

                                                                                                                                                // The call screen's keypad toggle gets 2. It is
                                                                                                                                                // wired after the keypad block, so the keypad
                                                                                                                                                // already exists whenever inflation succeeded.
                                                                                                                                                callBinding.lyKeypad.setOnClickListener(CallActionClickListener(this@CallActivity, 2))

                                                                                                                                                // Light icons on the system bars
                                                                                                                                                val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
                                                                                                                                                // Runs after enableEdgeToEdge. In the light theme it
                                                                                                                                                // replaces the dark status bar icons that
                                                                                                                                                // SystemBarStyle.light asked for, so both bars end
                                                                                                                                                // up with light icons in both themes.
                                                                                                                                                windowInsetsController.setAppearanceLightStatusBars(false)
                                                                                                                                                windowInsetsController.setAppearanceLightNavigationBars(false)
                                                                                                                                                // The observers are tied to this activity's
                                                                                                                                                // lifecycle: LiveData delivers only while the
                                                                                                                                                // activity is started and removes the observers on
                                                                                                                                                // destroy, so onDestroy does not remove them. Each
                                                                                                                                                // one wraps a CallActivityCallback with its own
                                                                                                                                                // value: 3 for state changes, 4 for children and 6
                                                                                                                                                // for audio state. A LiveData that already holds a
                                                                                                                                                // value delivers it once the activity becomes
                                                                                                                                                // active.
                                                                                                                                                CallLiveData.callStateChange.observe(this, ObserverWithFunction(
                                                                                                                                                    CallActivityCallback(
                                                                                                                                                        this,
                                                                                                                                                        3
                                                                                                                                                    )
                                                                                                                                                ))
                                                                                                                                                CallLiveData.callChildrenChange.observe(this, ObserverWithFunction(
                                                                                                                                                    CallActivityCallback(
                                                                                                                                                        this,
                                                                                                                                                        4
                                                                                                                                                    )
                                                                                                                                                ))
                                                                                                                                                CallLiveData.callAudioStateChange.observe(this, ObserverWithFunction(
                                                                                                                                                    CallActivityCallback(
                                                                                                                                                        this,
                                                                                                                                                        6
                                                                                                                                                    )
                                                                                                                                                ))
                                                                                                                                                // Reached only when every view lookup above
                                                                                                                                                // succeeded. So isCallScreenOpen turns true only for
                                                                                                                                                // a fully built screen.
                                                                                                                                                isCallActivityOpen = true

                                                                                                                                                // The receiver accepts only this one action string.
                                                                                                                                                val filter = IntentFilter("com.DravaVio.ACTION_FINISH_CALL_SCREEN")
                                                                                                                                                // RECEIVER_NOT_EXPORTED blocks broadcasts from other
                                                                                                                                                // apps. On Android 13 and later the framework call
                                                                                                                                                // with that flag is used directly; otherwise
                                                                                                                                                // ContextCompat passes the same flag on older
                                                                                                                                                // releases.
                                                                                                                                                if (AppConstants.isAndroid13OrLater()) {
                                                                                                                                                    registerReceiver(finishActivityReceiver,filter,Context.RECEIVER_NOT_EXPORTED)
                                                                                                                                                } else {
                                                                                                                                                    ContextCompat.registerReceiver(this,finishActivityReceiver,filter,ContextCompat.RECEIVER_NOT_EXPORTED)
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                // Reached when viewStub_holdKeypad is missing. The
                                                                                                                                                // exceptions further out report, in turn, the view
                                                                                                                                                // missing at each outer level, up to
                                                                                                                                                // bottomButtonsGroup at the outermost else. In all
                                                                                                                                                // of these cases the content view was never set.
                                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                                }
                                                                                                                            } else {
                                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                            }
                                                                                                                        } else {
                                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                        }
                                                                                                                    } else {
                                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                    }
                                                                                                                } else {
                                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                                }
                                                                                                            } else {
                                                                                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                            }
                                                                                                        } else {
                                                                                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                        }
                                                                                                    } else {
                                                                                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                    }
                                                                                                } else {
                                                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                                }
                                                                                            } else {
                                                                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                            }
                                                                                        } else {
                                                                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                        }
                                                                                    } else {
                                                                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                    }
                                                                                } else {
                                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                                }
                                                                            } else {
                                                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                            }
                                                                        } else {
                                                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                        }
                                                                    } else {
                                                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                    }
                                                                } else {
                                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                                }
                                                            } else {
                                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                            }
                                                        } else {
                                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                        }
                                                    } else {
                                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                    }
                                                } else {
                                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                                }
                                            } else {
                                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                            }
                                        } else {
                                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                        }
                                    } else {
                                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                    }
                                } else {
                                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                                }
                            } else {
                                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                            }
                        } else {
                            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                        }
                    } else {
                        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                    }
                } else {
                    throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
                }
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
            }
        } else {
            // Outermost branch: bottomButtonsGroup, the first view checked, is missing, so nothing
            // has been set up yet.
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }



    }


    /**
     * Binds the screen to the call named by extra_callID. Each failed check ends in
     * finishAndRemoveTask, which closes the screen and removes its task from recents: no extra, no
     * callMap entry, no CallInfo, or no Call object. It is called from onCreate and onNewIntent,
     * so the same call id can arrive more than once.
     */
    fun handleIntent(intent: Intent) {
        val callID = intent.getStringExtra("extra_callID")
        if (callID == null) {
            finishAndRemoveTask()
            return
        }
        // Looked up by the string id. An id that is no longer in callMap closes the screen.
        val callEntry = CallManager.callMap[callID]
        if (callEntry == null) {
            finishAndRemoveTask()
            return
        }
        val info = callEntry.second
        if (info == null) {
            finishAndRemoveTask()
            return
        }
        // callInfo is refreshed on each delivery, but the views are rebound only on the first
        // delivery or when the id changes. Example: a second intent for the same id keeps the
        // current name and photo, while an intent for a different id switches currentCallId and
        // rebinds everything.
        callInfo = info
        if (!this::currentCallId.isInitialized) {
            currentCallId = callID
            bindCallInfo(info)
        } else {
            if (callID != currentCallId) {
                currentCallId = callID
                bindCallInfo(info)
            }
        }

        // The CallInfo is checked before the Call. An entry that has a CallInfo but no Call still
        // updates callInfo, and may rebind the header, before the else branch at the end closes
        // the screen.
        val call = callEntry.first
        if (call != null) {
            // 1246 marks a custom background image stored on disk
            if (getAppPreferences(this).getSelectedBgId() == 1246) {
                // If the stored custom image file no longer exists, call_bg_1 is shown instead.
                val file = File(getCallBgImagePath())
                if (file.exists()) {
                    // Uri.parse on an absolute path gives a Uri without a scheme, and ImageView
                    // falls back to loading such a Uri as a file path.
                    binding.imgBg.setImageURI(Uri.parse(file.absolutePath))
                } else {
                    binding.imgBg.setImageResource(DrawableRes.call_bg_1)
                }

            } else {
                // Any other stored value is passed directly to setImageResource as a drawable
                // resource id.
                binding.imgBg.setImageResource(getAppPreferences(this).getSelectedBgId())
            }

            // The running timer is cancelled before the new state is applied. Only the active
            // branch below starts a new one, so ringing, holding, dialing and unhandled states
            // leave no timer running.
            durationUpdateJob?.cancel()


            // States outside the three branches, such as STATE_NEW, leave the views as they were,
            // with the timer already cancelled above.
            when (getCallState(call)) {
                STATE_RINGING -> {
                    // Clearing the area first means repeated ringing intents do not stack answer
                    // views. A stored button style of 1 picks the slide controller; any other
                    // value picks the default response holder.
                    binding.lyIncoming.removeAllViews()

                    if (getAppPreferences(this).getSelectedButtonStyle() == 1) {
                        SlideAnswerController(
                            this, this
                        ).let { controller ->
                            binding.lyIncoming.addView(controller.getView())
                        }
                    } else {
                        DefaultResponseHolder(
                            this, this
                        ).let { holder ->
                            binding.lyIncoming.addView(holder.getView())
                        }
                    }

                    // While ringing, the answer area is shown and the status reads incoming call.
                    // The keypad button, manage conference, both top groups and the bottom button
                    // group are hidden.
                    binding.apply {
                        lyIncoming.show()
                        lyKeypad.hide()
                        lyManageConference.hide()
                        topSwapMergeGroup.hide()
                        topHoldAddGroup.hide()
                        bottomButtonsGroup.hide()
                        txtStatus.text = getText(StringRes.str_incoming_call)
                    }
                }
                // DISCONNECTED shares this branch. A call that has just ended still shows the
                // in-call controls here and starts a timer, unless the lookup below finds it
                // holding.
                STATE_HOLDING, STATE_ACTIVE, STATE_DISCONNECTED -> {
                    binding.apply {
                        lyIncoming.hide()
                        bottomButtonsGroup.show()
                        lyKeypad.show()
                        // currentCallId equals callID at this point. These CallUtils lookups reach
                        // the same call as call, but go through CallUtils.getCallById instead of
                        // the map entry.
                        val currentCall = CallUtils.getCallById(currentCallId)
                        if (currentCall != null && getCallState(currentCall) == STATE_HOLDING) {
                            binding.txtStatus.text = getText(StringRes.call_hold)
                        } else {
                            // The coroutine runs in a new main-thread scope, not in the activity's
                            // lifecycle scope. It keeps running until it is cancelled through
                            // durationUpdateJob, in the next handleIntent or in onDestroy.
                            durationUpdateJob = CoroutineScope(Dispatchers.Main).launch {
                                updateCallTimer(
                                    call,
                                    this@CallActivity
                                )
                            }
                        }
                        // Exactly two calls show swap and merge; one call or three calls show hold
                        // and add call. Example: an active call plus a held one gives size 2, so
                        // the swap/merge group appears and hold/add is hidden.
                        if (CallManager.callMap.size == 2) {
                            binding.topSwapMergeGroup.show()
                            binding.topHoldAddGroup.hide()
                        } else {
                            binding.topSwapMergeGroup.hide()
                            binding.topHoldAddGroup.show()
                        }

                        // lyHold is enabled in every state of this branch. It is shown as selected
                        // only when the displayed call is on hold, so its look follows the call
                        // state.
                        lyHold.isEnabled = true
                        val call1 = CallUtils.getCallById(currentCallId)
                        lyHold.isSelected = (call1 != null && getCallState(call1) == STATE_HOLDING)

                        // Redraws mute and the speaker button for the active, holding or
                        // disconnected call.
                        updateAudioControls()
                        val call2 = CallUtils.getCallById(currentCallId)
                        // The manage conference layout appears only when the shown call has the
                        // conference property. Otherwise it is hidden, which undoes an earlier
                        // show.
                        if (call2 != null && call2.hasConferenceProperty()){
                            binding.lyManageConference.show()
                        }else{
                            binding.lyManageConference.hide()
                        }
                    }

                }


                // While dialing or connecting, only the bottom button group is shown. The keypad
                // button, manage conference and both top groups stay hidden, the status reads
                // dialing, and no timer starts.
                STATE_DIALING, STATE_CONNECTING -> {
                    binding.apply {
                        lyIncoming.hide()
                        lyKeypad.hide()
                        lyManageConference.hide()
                        topSwapMergeGroup.hide()
                        topHoldAddGroup.hide()
                        bottomButtonsGroup.show()
                        txtStatus.text = getText(StringRes.call_dialing)
                        updateAudioControls()
                    }

                }

            }

        } else {
            // A map entry whose Call is null closes the screen, even though its CallInfo may
            // already be bound above.
            finishAndRemoveTask()
        }


    }

    /**
     * Redraws mute and the audio route button from CallUtils state. It is called from handleIntent
     * and updateAudioRoute. It also re-enables the speaker button that showAudioRouteDialog
     * disables during a direct toggle.
     */
    fun updateAudioControls() {
        val binding = binding
        binding.lyMute.isEnabled = true
        // The selected state is read fresh from the current microphone mute state on each call.
        binding.lyMute.isSelected = CallUtils.isMicrophoneMuted(this)

        val currentRoute = CallUtils.getAudioRoute()
        // With no current route, nothing past mute changes. The speaker button keeps its previous
        // enabled state, including disabled after a toggle.
        if(currentRoute != null){
            val route = currentRoute
            val supportedRoutes = CallUtils.getSupportedAudioRoutes().size

            binding.btnSpeaker.isEnabled = true
            // With two routes, the button is a plain speaker toggle: speaker icon and label,
            // selected when the speaker is on. With more routes, the button shows the icon and
            // label of the active route and is never selected. Example: with a headset, the
            // earpiece and the speaker, size is 3, and getAudioRouteIcon returns the label and
            // icon pair for the current route.
            if (supportedRoutes == 2) {
                binding.btnSpeaker.setImageResource(DrawableRes.ic_speaker)
                binding.txtSpeaker.text = getText(StringRes.speaker)
                binding.btnSpeaker.isSelected = CallUtils.isSpeakerOn()
            } else {
                binding.btnSpeaker.isSelected = false
                // getAudioRouteIcon returns the label resource first and the icon resource second.
                val (label, icon) = getAudioRouteIcon(route)
                binding.btnSpeaker.setImageResource(icon)
                binding.txtSpeaker.text = getText(label)
            }
        }

    }


    /**
     * Plays the tone on the shown call and schedules its stop on GlobalScope. That scope is not
     * tied to this activity, so the stop still runs if the screen closes first. currentCallId must
     * already be set, or the lookup throws.
     */
    @OptIn(DelicateCoroutinesApi::class)
    fun sendDtmfTone(tone: Char) {
        val call = CallUtils.getCallById(currentCallId)
        call?.let {
            it.playDtmfTone(tone)
            GlobalScope.launch { call.delayedStopDtmf() }
        }

        // The key is written into the keypad input even when no call was found. If the keypad
        // binding is null, nothing is written.
        holdKeyPadBinding?.dialpadInput?.sendDialKey(tone)
    }

    /**
     * Sends smsText to the shown call's number, then hangs the call up. getSystemService can
     * return null or throw; in both cases SmsManager.getDefault() is used instead.
     */
    fun sendSms(smsText: String) {
        val smsManager = try {
            getSystemService(SmsManager::class.java) ?: SmsManager.getDefault()
        } catch (e: Exception) {
            SmsManager.getDefault()
        }

        // Sending and hanging up share one try. If sending throws, including the
        // NullPointerException from callInfo!! when no CallInfo is bound, the stack trace is
        // printed and the call stays up. No sent or delivery intents are passed, so the result of
        // the send is not reported back.
        try {
            smsManager.sendTextMessage(callInfo!!.number, null, smsText, null, null)
            CallUtils.hangUpCall(currentCallId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Fills the name, number, photo and SIM badge from one CallInfo. handleIntent calls it only
     * when the shown call id changes.
     */
    fun bindCallInfo(callInfo: CallInfo){
        val binding = binding
        binding.txtName.text = callInfo.name
        // Selecting the name view lets a marquee ellipsize scroll a long name, when the layout
        // uses one.
        binding.txtName.isSelected = true

        binding.txtNumber.apply {
            text = callInfo.number
            // A null or empty number hides the number row. Otherwise the row is shown, which
            // undoes a hide left over from a previously bound call.
            if (callInfo.number.isNullOrEmpty()) {
                hide()
            } else {
                show()
            }
        }

        val thumbUri = callInfo.thumb


        // The contact image is loaded into ivThumb from the thumb, with the name passed along;
        // thumb may be null.
        loadContactImage(
            thumbUri,
            binding.ivThumb,
            callInfo.name,
            200)


        // Only SIM index 1 and 2 get a badge. Any other index, such as 0 or 3, hides it.
        when(callInfo.simIndex){
            1 -> {
                binding.ivSim.setImageResource(DrawableRes.ic_sim1)
                binding.ivSim.show()
            }
            2 -> {
                binding.ivSim.setImageResource(DrawableRes.ic_sim2)
                binding.ivSim.show()
            }
            else -> {
                binding.ivSim.hide()
            }
        }
    }
    /**
     * Cleans up in this order: route dialog, wake lock, timer job, receiver, then the open flag.
     */
    override fun onDestroy() {
        super.onDestroy()

        audioRouteDialog?.dismissIfShowing()

        // WakeLock.release throws on a lock that is not held, so it is released only when isHeld
        // is true.
        wakeLock?.takeIf {it.isHeld}?.release()

        // Stops the duration coroutine. Its scope is not tied to the activity, so this cancel is
        // what ends it.
        durationUpdateJob?.cancel()

        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, which happens when onCreate stopped before the registration step. The empty
        // catch absorbs that.
        try {
            unregisterReceiver(finishActivityReceiver)
        } catch (e: Exception) {

        }

        // Cleared last. The flag is shared across the process, so it reads false even if another
        // instance of this screen still exists.
        isCallActivityOpen = false
    }

    /**
     * When the running activity receives a new intent, it is bound through the same handleIntent
     * path as in onCreate. A different call id rebinds the header, and the same id refreshes only
     * the state-driven views.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The visible flag is set before CallUtils.updateWakeLock runs. onStop clears it before
     * calling the same helper again.
     */
    override fun onResume() {
        super.onResume()
        isActivityVisible = true
        CallUtils.updateWakeLock(this)
    }

    override fun onStop() {
        super.onStop()
        isActivityVisible = false
        CallUtils.updateWakeLock(this)
        // The receiver registered in onCreate stays in place until onDestroy. So the
        // finish-screen broadcast is still received while the activity is stopped in the
        // background.

    }

    /**
     * True only while at most one call exists. Example: with one call the size is 1, giving true;
     * with a second call waiting or held the size is 2, giving false.
     */
    fun updateUserEndCall() {
        isUserEndCall =  CallManager.callMap.size <= 1
    }
}
