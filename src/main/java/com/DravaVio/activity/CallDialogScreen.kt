/*
 * Shows a transparent, dialog-styled screen for a call described by a CallInfo passed in the
 * launching intent, with actions to call back, message, open WhatsApp, add to contacts or block
 * the number. onCreate styles the window, registers a dismiss receiver, reads the extra and
 * finishes at once if it is missing. Otherwise it fills the views, requests a native ad and
 * installs the back handler. The receiver registered in onCreate is unregistered in onDestroy, and
 * leaving the screen via home or recents finishes it.
 */
package com.DravaVio.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import app.binding.CallInfoDialogBinding
import app.dialog.BlockDialog
import app.dialog.SimChooseDialog
import resources.R
import com.Dorvoto.Dorvoto
import com.DravaVio.extensions.NativeAdsHelper
import com.DravaVio.extensions.formatDuration
import com.DravaVio.extensions.hasMultipleSimAccounts
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.isDefaultDialer
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.openWhatsAppChat
import com.DravaVio.extensions.placeCallWithAccount
import com.DravaVio.extensions.placeCallWithSlot
import com.DravaVio.extensions.sendSms
import com.DravaVio.extensions.show
import com.DravaVio.extensions.startActivitySafely
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.AppConstants
import model.CallInfo
import java.text.SimpleDateFormat
import java.util.Date

class CallDialogScreen : BaseScreen() {
    lateinit var binding: CallInfoDialogBinding
    private lateinit var callInfo:CallInfo
    /**
     * Registered in onCreate for the remove-call-dialog action and unregistered in onDestroy, so
     * registration and release are paired across the activity lifetime.
     */
    private val broadcastReceiver = DismissReceiver(this)
    private val backPressedCallback = CallDialogBackHandler(this)

    override fun onPermissionsGranted() {}
    override fun onPermissionsMissing() {}
    override fun onPermissionsDenied() {}
    override fun onDefaultDialerMissing() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isDarkTheme()) {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT),
            )

        } else {
            enableEdgeToEdge(
                statusBarStyle = SystemBarStyle.light(Color.TRANSPARENT, Color.TRANSPARENT),
            )
        }
        // The transparent window background lets whatever is behind this activity show around the
        // dialog layout.
        window.setBackgroundDrawableResource(R.color.color_transparent)
        binding = CallInfoDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Returns the insets untouched, so the root adds no system-bar padding and its children
        // still receive the insets.
        ViewCompat.setOnApplyWindowInsetsListener(binding.cdsMain) { v, insets ->
            insets
        }

        AnalyticsLogger.logEvent(this, "callDialog_onCreate")

        val theFilter = IntentFilter("com.DravaVio.ACTION_REMOVE_CALL_DIALOG")
        if (AppConstants.isAndroid13OrLater()) {
            // On Android 13 and later an explicit export flag is required; RECEIVER_EXPORTED lets
            // broadcasts from outside the app reach the receiver.
            registerReceiver(broadcastReceiver, theFilter, RECEIVER_EXPORTED)
        } else {
            @SuppressLint("UnspecifiedRegisterReceiverFlag")
            registerReceiver(broadcastReceiver, theFilter)
        }


        // Android 13 and later use the typed overload; earlier versions cast, and a value of the
        // wrong type becomes null.
        val callInfoExtra = if (AppConstants.isAndroid13OrLater()) intent.getSerializableExtra(
            "call_info_model",
            CallInfo::class.java
        )
        else intent.getSerializableExtra("call_info_model") as? CallInfo


        // Returning here keeps the lateinit callInfo from ever being read unassigned; the receiver
        // is already registered and is still released in onDestroy.
        if (callInfoExtra == null) {
            finish()
            return
        }
        callInfo = callInfoExtra
        runOnUiThread(CallDialogRunnable(this, 0))

        runOnUiThread(CallDialogRunnable(this, 1))

        // Added only once valid call data exists.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)


    }

    fun nativeContainer(){
        val binding = binding
        Dorvoto.showNative(applicationContext, binding.nativeContainer, NativeAdsHelper.getNativeCallDialogTheme(), CallDialogNativeListener(this))
    }

    fun updateCallerUI() {
        binding.apply {

            callerName.text = callInfo.name.ifEmpty { getString(R.string.unknown_caller) }


            // A caller whose name equals the number, for example "5551234" for both, or an empty
            // number, is treated as unknown and gets the add-contact action instead of messaging.
            if (!callInfo.number.isNullOrEmpty() && callInfo.number != callInfo.name) {
                callerName.text = callInfo.name.ifEmpty { getString(R.string.unknown_caller) }
                llMessage.show()
                llAddContact.hide()
            } else {
                callerName.text = getString(R.string.unknown_caller)
                llAddContact.show()
                llMessage.hide()
            }

            tvCallerNumber.text = callInfo.number

            // A connectTime of zero adds no suffix. Otherwise the time since connection is
            // measured when the screen is built: connected 125,000 ms ago gives 125 seconds,
            // formatted and appended after " • ".
            val durationString = if (callInfo.connectTime == 0L) {
                ""
            } else {
                val currentTime = System.currentTimeMillis()
                val duration = currentTime - callInfo.connectTime
                val callDuration = (duration / 1000).toInt()
                " • ${callDuration.formatDuration()}"
            }

            // A disconnect reason of "else" is shown as an empty status.
            callStatusTxt.text =
                if (callInfo.disconnectReason == "else") "" else callInfo.disconnectReason


            // Twelve-hour clock with an AM/PM marker, using the default locale.
            val currentTime = SimpleDateFormat("hh:mm a").format(Date())
            tvTime.text = "$currentTime$durationString"
            loadContactImage(
                path = callInfo.thumb,
                imageView = callerImg,
                placeholderName = callInfo.name,
                placeholderSize = 200
            )

            binding.llPersonalize.hide()

            ivClose.setOnClickListener {
                finish()
            }
            llCall.setOnClickListener {
                AnalyticsLogger.logEvent(this@CallDialogScreen, "callDialog_onCall")

                callNumber()

            }

            llWhatsapp.setOnClickListener {
                AnalyticsLogger.logEvent(this@CallDialogScreen, "callDialog_onWhatsApp")

               openWhatsApp()

            }

            llAddContact.setOnClickListener {
                AnalyticsLogger.logEvent(this@CallDialogScreen, "callDialog_onAddContact")

                // When the app is not the default dialer, the tap is only logged.
                if (isDefaultDialer) addToContact()

            }

            llMessage.setOnClickListener {
                AnalyticsLogger.logEvent(this@CallDialogScreen, "callDialog_onSendMessage")

                sendMessage()

            }
            llCSDBlock.setOnClickListener {
                AnalyticsLogger.logEvent(this@CallDialogScreen, "callDialog_onBlock")
                showBlockConfirmation()
            }


        }
    }

    fun showBlockConfirmation() {
        val title = getString(R.string.str_title_block_contact)
        val positiveButtonText = getString(R.string.str_block)
        val negativeButtonText = resources.getString(R.string.block_confirmation)

        // The dialog is constructed without being kept; the number is also handed to
        // DeleteContactListener.
        BlockDialog(
            this,
            negativeButtonText,
            callInfo.number.orEmpty(),
            title,
            positiveButtonText,
            DeleteContactListener(this, 0, callInfo.number)
        )

    }

    fun addToContact() {
        Intent(this, SelectContactScreen::class.java).apply {
            action = "add_to_a_contact_from_my_app"
            putExtra("phone_number_dialpad_value", callInfo.number)
            // The dialog closes right after the contact screen is launched.
            startActivitySafely(this)
            finish()
        }

    }

    fun callNumber() {
        val number = callInfo.number.orEmpty()
        // With no number there is nothing to dial, so the tap does nothing.
        if (number.isEmpty()) return

        // With several SIM accounts the chooser supplies the account to call with; with one, slot 0
        // is used directly.
        if (hasMultipleSimAccounts()) {
            SimChooseDialog(this, number) { handle ->
                placeCallWithAccount(number, handle)
            }
        } else {
            placeCallWithSlot(0, number)
        }

    }

    fun sendMessage() {
        sendSms(callInfo.number.orEmpty())
    }

    fun openWhatsApp() {
       openWhatsAppChat(callInfo.number.orEmpty())
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(broadcastReceiver)
    }

    /**
     * Only delegates to the superclass; nothing extra is saved.
     */
    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * Called when the user navigates away, for example by pressing home, so the dialog is closed
     * rather than kept in the background.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        finish()
    }
}
