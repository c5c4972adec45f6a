/*
 * Settings screen for swipe gestures, with a master switch stored as isSwipeEnabled and left and
 * right actions stored as integer swipe types 0 to 4 in app preferences. onCreate binds the views
 * and then calls refreshSwipeViews, which shows each side's label and icon from the stored types.
 * It then calls updateSwipeEnabledState, which fades and disables both rows when swiping is off.
 * Choosing a type in showSwipeDialog writes the preference and redraws, and the toolbar home
 * button goes through the same back callback as the system back.
 */
package com.DravaVio.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.DravaVio.R
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.show
import com.DravaVio.helper.AnalyticsLogger
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.SwipeGestureBinding

class SwipeGestureScreen : BaseScreen(){

    /**
     * Set in onCreate; refreshSwipeViews and updateSwipeEnabledState read it, so neither may run
     * before inflation.
     */
    private lateinit var binding: SwipeGestureBinding

    /**
     * Back shows the interstitial and then closes this screen; the toolbar home button is routed
     * here as well.
     */
    private val backPressedCallback = SwipeGestureBackHandler(this)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // In dark theme the status bar is forced dark; otherwise the system chooses light or dark,
        // and both use the same screen background colour.
        val bgDefaultColor = getColor(R.color.color_screen_bg)
        enableEdgeToEdge(
            statusBarStyle = if (isDarkTheme(this)) SystemBarStyle.dark(
                bgDefaultColor
            ) else SystemBarStyle.auto(bgDefaultColor, bgDefaultColor)
        )

        binding = SwipeGestureBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Edge-to-edge lets content run under the navigation bar, so only the bottom inset is
        // added as padding and the other sides keep their padding.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val navBarInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            v.setPadding(
                v.paddingLeft, v.paddingTop, v.paddingRight, navBarInsets.bottom
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        AnalyticsLogger.logEvent(this, "sg_onCreate")

        setSupportActionBar(binding.toolbar)
        // The action bar cannot be null here, because setSupportActionBar was just given the
        // toolbar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        supportActionBar?.title = getString(R.string.str_setting_swipe_gesture)

        binding.switchSwipeGesture.isChecked = this.getAppPreferences().isSwipeEnabled

        // The switch is toggled first and its new state is then saved, so the stored flag matches
        // what the user sees before the rows are updated.
        binding.lySwipeGesture.setOnClickListener {
            binding.switchSwipeGesture.toggle()
            this.getAppPreferences().isSwipeEnabled = binding.switchSwipeGesture.isChecked
            updateSwipeEnabledState()
        }

        // Each row gets its own listener: 1 for the left row and 2 for the right row.
        binding.lySwipeLeft.setOnClickListener(SwipeGestureClickListener(1, this))
        binding.lySwipeRight.setOnClickListener(SwipeGestureClickListener(2, this))

        // Brings labels, icons and the enabled state in line with the stored preferences before
        // any interaction.
        refreshSwipeViews()
        updateSwipeEnabledState()

        // Registered with this screen as lifecycle owner, so the callback is removed when the
        // screen is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }


    override fun onPermissionsGranted() {}
    override fun onPermissionsDenied() {}
    override fun onPermissionsMissing() {}
    override fun onDefaultDialerMissing() {}


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home takes the same dispatcher path as the system back, so backPressedCallback
            // handles both.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    // Swipe types: 1 = call, 2 = block, 3 = delete, 4 = sms, anything else = none
    fun getSwipeActionLabel(type: Int): String {
        return when (type) {
            1 -> getString(R.string.str_swipe_call)
            2 -> getString(R.string.str_swipe_block)
            3 -> getString(R.string.str_swipe_delete)
            4 -> getString(R.string.str_swipe_sms)
            else -> getString(R.string.str_swipe_none)
        }
    }


    private fun showSwipeDialog(isLeft: Boolean) {
        val directionTitle = if (isLeft) {
            binding.tvSwipeLeftTitle.text
        } else {
            binding.tvSwipeRightTitle.text
        }

        // Because options are ordered by type, the stored value is also the preselected index; for
        // example, a stored 3 checks the delete entry.
        val currentValue =
            if (isLeft) this.getAppPreferences().swipeTypeLeft
            else this.getAppPreferences().swipeTypeRight

        // Ordered so that the chosen index is the stored swipe type
        val options = arrayOf(
            getString(R.string.str_swipe_none),
            getString(R.string.str_swipe_call),
            getString(R.string.str_swipe_block),
            getString(R.string.str_swipe_delete),
            getString(R.string.str_swipe_sms)
        )

        // A choice saves its index as the new type at once, redraws both sides and closes the
        // dialog; cancel leaves the preference unchanged.
        MaterialAlertDialogBuilder(this).setTitle(directionTitle)
            .setSingleChoiceItems(options, currentValue) { dialog, which ->
                if (isLeft) {
                    this.getAppPreferences().swipeTypeLeft = which
                } else {
                    this.getAppPreferences().swipeTypeRight = which
                }
                refreshSwipeViews()
                dialog.dismiss()
            }.setNegativeButton(android.R.string.cancel, null).show()
    }

    fun refreshSwipeViews() {
        binding.tvLeftSwipeNote.text = getSwipeActionLabel(this.getAppPreferences().swipeTypeLeft)
        binding.tvRightSwipeNote.text = getSwipeActionLabel(this.getAppPreferences().swipeTypeRight)

        // Type 0 means no action, so the icon container is hidden rather than showing an image.
        if (this.getAppPreferences().swipeTypeLeft == 0) {
            binding.lyLeftSwipeIcon.hide()
        } else {
            binding.lyLeftSwipeIcon.show()
            // The icon is chosen by type; for example, swipeTypeLeft 2 shows the block icon.
            binding.imgLeftSwipe.setImageResource(
                when (this.getAppPreferences().swipeTypeLeft) {
                    1 -> R.drawable.ic_call
                    2 -> R.drawable.ic_call_block
                    3 -> R.drawable.ic_delete
                    4 -> R.drawable.ic_chat
                    else -> R.drawable.ic_call
                }
            )
        }

        // The right side uses the same rules, reading swipeTypeRight.
        if (this.getAppPreferences().swipeTypeRight == 0) {
            binding.lyRightSwipeIcon.hide()
        } else {
            binding.lyRightSwipeIcon.show()
            binding.imgRightSwipe.setImageResource(
                when (this.getAppPreferences().swipeTypeRight) {
                    1 -> R.drawable.ic_call
                    2 -> R.drawable.ic_call_block
                    3 -> R.drawable.ic_delete
                    4 -> R.drawable.ic_chat
                    else -> R.drawable.ic_call
                }
            )
        }
    }

    fun updateSwipeEnabledState() {
        // The rows stay visible and are only faded to 40% opacity and made non-clickable. This
        // must run after the rows' click listeners are set, since setOnClickListener makes a view
        // clickable again.
        if (this.getAppPreferences().isSwipeEnabled) {
            binding.lySwipeLeft.alpha = 1.0f
            binding.lySwipeRight.alpha = 1.0f
            binding.lySwipeLeft.isClickable = true
            binding.lySwipeRight.isClickable = true
        } else {
            binding.lySwipeLeft.alpha = 0.4f
            binding.lySwipeRight.alpha = 0.4f
            binding.lySwipeLeft.isClickable = false
            binding.lySwipeRight.isClickable = false
        }
    }
}
