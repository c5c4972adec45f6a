/*
 * Shows a dialog listing call audio routes as radio rows and applies the one the user taps. The
 * constructor fills the title, builds the rows from routeList, then creates and shows the dialog,
 * and only after that sets wasInit, which selectRoute checks before doing anything. Tapping a row
 * passes its route to selectRoute, which may ask for the Bluetooth permission first, then asks the
 * in-call service to switch routes and closes the dialog. While the dialog is showing,
 * updateRoutes replaces the list and the selection and rebuilds the rows in place.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.telecom.CallAudioState
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ChooseItemDialogBinding
import app.binding.AudioRouteItemBinding
import app.common.CommonUtils
import app.resources.R
import com.DravaVio.activity.CallActivity
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.CallManager
import com.DravaVio.helper.getAudioRouteIcon
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textview.MaterialTextView

class AudioRouteDialog(
    private val activity: CallActivity,
    private val title: String,
    private var routeList: ArrayList<Int>,
    private var selectedRoute: Int?,
    private val callback: AudioRouteListener
) {
    /**
     * @param activity The context in which this dialog is shown
     *
     * @param title The title to be displayed in the dialog
     *
     * @param routeList List of available routes (e.g., [CallAudioState.ROUTE_EARPIECE])
     *
     * @param selectedRoute Currently selected route
     *
     * @param callback Listener to handle route selection
     */

    private val view = ChooseItemDialogBinding.inflate(activity.layoutInflater)
    /**
     * Null until late in init; the cancel listener set before it reads the field only when
     * clicked, by which time it has been assigned.
     */
    private var dialog: Dialog? = null
    /**
     * Stays false until the dialog has been shown, so selectRoute ignores any call made before
     * that.
     */
    private var wasInit = false

    init {
        view.tvTitle.text = title
        view.tvCancel.setOnClickListener { dialog?.dismiss() }
        // Rows are built before the dialog exists; populateRoutes touches only the inflated views,
        // never dialog.
        populateRoutes()
        dialog = Dialog(activity, R.style.CustomDialogTheme).apply {
            setContentView(view.root)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(true)
            show()
        }
        wasInit = true
    }

    fun dismissIfShowing() {
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    fun isShowing(): Boolean = dialog?.isShowing == true

    /**
     * Ignored while the dialog is hidden or dismissed. routeList is cleared and refilled in place,
     * so the list object passed to the constructor changes too.
     */
    fun updateRoutes(routes: IntArray, selectedRoute: Int?) {
        if (dialog?.isShowing == true) {
            this@AudioRouteDialog.routeList.clear()
            this@AudioRouteDialog.routeList.addAll(routes.toList())
            this@AudioRouteDialog.selectedRoute = selectedRoute
            populateRoutes()
        }
    }

    fun populateRoutes() {
        // Every call starts from an empty holder, so rebuilding after updateRoutes does not
        // duplicate rows.
        view.lyNumbersHolder.removeAllViews()
        for (index in routeList.indices) {
            val itemView = activity.layoutInflater.inflate(
                R.layout.item_audio_choose_dialog, view.lyNumbersHolder, false
            )
            // Bind the item views, failing when one of them is missing
            val audioRouteItem = run {
                // The row root must be a ConstraintLayout; it is used both as the binding root and
                // as the clickable holder.
                val layout = itemView as ConstraintLayout
                var id = R.id.radio_button
                val radioButton = CommonUtils.findViewByIdRecursive(id, itemView) as MaterialRadioButton?
                if (radioButton != null) {
                    id = R.id.routeIcon
                    val routeIcon = CommonUtils.findViewByIdRecursive(id, itemView) as AppCompatImageView?
                    if (routeIcon != null) {
                        id = R.id.routeName
                        val routeName = CommonUtils.findViewByIdRecursive(id, itemView) as MaterialTextView?
                        if (routeName != null) {
                            return@run AudioRouteItemBinding(layout, layout, radioButton, routeIcon, routeName)
                        }
                    }
                }
                // id holds the last ID looked up, so the message names the first view that was not
                // found.
                throw NullPointerException("Missing required view with ID: " + itemView.resources.getResourceName(id))
            }
            view.lyNumbersHolder.addView(audioRouteItem.root)

            // Use the index as the view id
            audioRouteItem.lyAudioHolder.id = index

            // Row ids follow list order: with routes [ROUTE_EARPIECE, ROUTE_SPEAKER] the holders
            // get ids 0 and 1.
            val routeType = routeList[index]

            // Get route name and icon
            val routeInfo = getAudioRouteIcon(routeType)
            // getAudioRouteIcon returns a pair: the string resource for the name first, the
            // drawable resource for the icon second.
            val routeNameRes = routeInfo.first
            val routeIconRes = routeInfo.second

            audioRouteItem.routeIcon.setImageResource(routeIconRes)
            // The radio below compares against selectedRoute: with [ROUTE_EARPIECE, ROUTE_SPEAKER]
            // and selectedRoute ROUTE_SPEAKER only the second row is checked, and a null selection
            // checks none.
            audioRouteItem.routeName.text = activity.getString(routeNameRes)

            // Mark as selected if currently active route
            audioRouteItem.radioButton.isChecked = (routeType == selectedRoute)

            // Handle route selection
            audioRouteItem.lyAudioHolder.setOnClickListener {
                // Each listener captures its own routeType, so a later rebuild does not change
                // what an old row would send.
                selectRoute(routeType)
            }
        }
    }

    // Applies the chosen route, asking for the Bluetooth permission first when needed
    private fun selectRoute(route: Int) {
        if (wasInit) {
            // The listener must be a CallActivity, or this cast throws ClassCastException.
            val callActivity = callback as CallActivity
            fun selectAudioRoute() {
                // The button is disabled before the request; if inCallService is null only the
                // request is skipped, and the button stays disabled.
                callActivity.binding.btnSpeaker.isEnabled = false
                CallManager.inCallService?.setAudioRoute(route)
            }
            when (route) {
                CallAudioState.ROUTE_BLUETOOTH -> {
                    if (AppConstants.isAndroid13OrLater()) {
                        // On Android 13 and later the route is set only when the permission is
                        // granted; a refusal leaves the route unchanged.
                        callActivity.requestPermissionsThenRun(arrayOf(AppConstants.PERMISSION_CODE_BLUETOOTH_CONNECT)) { granted ->
                            if (granted) {
                                selectAudioRoute()
                            }
                        }
                    } else {
                        selectAudioRoute()
                    }
                }

                else -> {
                    selectAudioRoute()
                }
            }
            // Reached for every route, so the dialog closes whether or not the permission is later
            // granted.
            dialog?.dismiss()
        }
    }
}
