/*
 * Shows the user's blocked numbers and a row that turns contact blocking on or off. onCreate
 * inflates the layout by hand, looks up each required view, wraps them in BlockedContactsBinding,
 * and then wires up the toolbar, the view model and the row's click handler. The view model's
 * LiveData feeds updateBlockedList, which keeps one adapter and switches the empty-state note. The
 * list is loaded only while isAppReady() holds, either during onCreate or later from
 * onPermissionsGranted. The row click handler and the role-request result callback keep the
 * checkbox and the stored preference in step.
 */
package com.DravaVio.activity

import android.app.role.RoleManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.BlockedContactsBinding
import com.DravaVio.adapter.BlockedNumberAdapter
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.isAppReady
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.isCallScreeningRoleHeld
import com.DravaVio.extensions.show
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.helper.AppConstants
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.viewModel.BlockedNumberViewModel
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textview.MaterialTextView
import app.common.CommonUtils
import model.BlockNumberModel

class BlockedNumberScreen : BaseScreen() {

    private lateinit var binding: BlockedContactsBinding
    private lateinit var blockedNumberViewModel: BlockedNumberViewModel
    /**
     * Added to onBackPressedDispatcher at the end of onCreate, so it receives both the system back
     * action and the toolbar home button, which also goes through the dispatcher.
     */
    private val backPressedCallback = BackPressedCallback(this)
    /**
     * Uses the same isAppReady() guard as the first load in onCreate, so the list is fetched from
     * whichever path finds the app ready.
     */
    override fun onPermissionsGranted() {
        if (isAppReady()){
            blockedNumberViewModel.loadBlockedNumbers()
        }
    }

    override fun onPermissionsMissing() {
        showPermissionDialog(this)
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity, so denied permissions leave this part of the app entirely.
     */
    override fun onPermissionsDenied() {
        finishAffinity()
    }

    override fun onDefaultDialerMissing() {
        showSetDefaultDialog(this)
    }


    /**
     * Forces the checkbox and the stored preference to the same value either way. Blocking is
     * enabled only when the result is OK and the call screening role is actually held; any other outcome,
     * including the user backing out, turns both off and explains why.
     */
    private val setDefaultCallerActionForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK && this.isCallScreeningRoleHeld()) {
                binding.checkboxBlock.isChecked = true
                getAppPreferences().setBlockContactsEnabled(true)
            } else {
                binding.checkboxBlock.isChecked = false
                getAppPreferences().setBlockContactsEnabled(false)
                showToastFromResource(
                    AppResources.StringRes.must_make_default_caller_id_app,
                    Toast.LENGTH_LONG
                )
            }
        }


    /**
     * RequiresApi is only a lint annotation. The role request below also checks isAndroid10OrLater
     * at run time before it uses RoleManager.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both branches use the screen background colour for the status bar. Dark theme gets the
        // dark style, and light theme gets the light style with the same colour passed as both
        // scrims.
        enableEdgeToEdge(
            statusBarStyle = if (this.isDarkTheme()) SystemBarStyle.dark(getColor(AppResources.ColorRes.color_screen_bg))
            else {
                SystemBarStyle.light(
                    getColor(AppResources.ColorRes.color_screen_bg),
                    getColor(AppResources.ColorRes.color_screen_bg)
                )
            }
        )

        // Bind the views of the inflated layout, failing on the first missing one
        val view = layoutInflater.inflate(AppResources.LayoutRes.activity_blocked_number_screen, null, false)
        // The message carries the resource name rather than the raw integer id, so a layout that
        // lacks a view fails with a readable name.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        // Each lookup is cast to a nullable type, so a null result falls to the elvis and throws.
        // A view of the wrong type fails the cast with ClassCastException instead.
        val appBar = CommonUtils.findViewByIdRecursive(AppResources.IdRes.appBar, view) as AppBarLayout?
            ?: throw missingView(AppResources.IdRes.appBar)
        val blockedList = CommonUtils.findViewByIdRecursive(AppResources.IdRes.blocked_list, view) as RecyclerView?
            ?: throw missingView(AppResources.IdRes.blocked_list)
        val bnsGlLeft = CommonUtils.findViewByIdRecursive(AppResources.IdRes.bns_gl_left, view) as Guideline?
            ?: throw missingView(AppResources.IdRes.bns_gl_left)
        val bnsGlRight = CommonUtils.findViewByIdRecursive(AppResources.IdRes.bns_gl_right, view) as Guideline?
            ?: throw missingView(AppResources.IdRes.bns_gl_right)
        val checkboxBlock = CommonUtils.findViewByIdRecursive(AppResources.IdRes.checkbox_block, view) as MaterialCheckBox?
            ?: throw missingView(AppResources.IdRes.checkbox_block)
        val guidelineLeftIn = CommonUtils.findViewByIdRecursive(AppResources.IdRes.guideline_left_in, view) as Guideline?
            ?: throw missingView(AppResources.IdRes.guideline_left_in)
        val guidelineRightIn = CommonUtils.findViewByIdRecursive(AppResources.IdRes.guideline_right_in, view) as Guideline?
            ?: throw missingView(AppResources.IdRes.guideline_right_in)
        val lyBlockContacts = CommonUtils.findViewByIdRecursive(AppResources.IdRes.ly_block_contacts, view) as ConstraintLayout?
            ?: throw missingView(AppResources.IdRes.ly_block_contacts)
        // The inflated root is itself the ConstraintLayout. It is passed to the binding twice,
        // once as root and once as mainBns.
        val mainBns = view as ConstraintLayout
        val toolbar = CommonUtils.findViewByIdRecursive(AppResources.IdRes.toolbar, view) as MaterialToolbar?
            ?: throw missingView(AppResources.IdRes.toolbar)
        val tvBlockContacts = CommonUtils.findViewByIdRecursive(AppResources.IdRes.tv_block_contacts, view) as MaterialTextView?
            ?: throw missingView(AppResources.IdRes.tv_block_contacts)
        val tvContentTitle = CommonUtils.findViewByIdRecursive(AppResources.IdRes.tv_content_title, view) as MaterialTextView?
            ?: throw missingView(AppResources.IdRes.tv_content_title)
        val tvEmptyNote = CommonUtils.findViewByIdRecursive(AppResources.IdRes.tv_empty_note, view) as MaterialTextView?
            ?: throw missingView(AppResources.IdRes.tv_empty_note)
        binding = BlockedContactsBinding(
            mainBns, appBar, blockedList, bnsGlLeft, bnsGlRight, checkboxBlock, guidelineLeftIn,
            guidelineRightIn, lyBlockContacts, mainBns, toolbar, tvBlockContacts, tvContentTitle, tvEmptyNote
        )
        setContentView(binding.root)
        // Edge-to-edge lets content draw behind the system bars. Only bottom padding is applied
        // here, which keeps the content above the navigation bar. Returning the insets unchanged
        // lets child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainBns) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(
                bottom = systemBars.bottom
            )
            insets
        }

        AnalyticsLogger.logEvent(this,"block_onCreate")
        setSupportActionBar(binding.toolbar)
        // The !! holds because setSupportActionBar has just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(AppResources.DrawableRes.ic_back)
        supportActionBar?.setTitle(getString(AppResources.StringRes.str_title_blocked_number))
        // ViewModelProvider returns the same view model instance across configuration changes, so
        // data already loaded survives a rotation.
        val factory = BlockedNumberViewModelFactory(application)
        blockedNumberViewModel = ViewModelProvider(this, factory)
            .get(BlockedNumberViewModel::class.java)


        // Observe data
        blockedNumberViewModel.dataBlockedNumbers.observe(this) {
            // The observer is bound to this activity's lifecycle, so updates arrive only while the
            // activity is at least started.
            updateBlockedList(it)
        }
        // The checkbox has no listener of its own. It is set from the preference here and then
        // changed only by the row click and the role-request result.
        binding.checkboxBlock.isChecked = getAppPreferences().isBlockContactsEnabled()
        // Turning blocking off is always allowed. Turning it on requires the call screening role, so the
        // checkbox is never checked without it.
        binding.lyBlockContacts.setOnClickListener {
            if (!binding.checkboxBlock.isChecked) {
                // If the role is already held, the checkbox is checked at once and saved without
                // any system prompt.
                if (this.isCallScreeningRoleHeld()) {
                    binding.checkboxBlock.toggle()
                    getAppPreferences().setBlockContactsEnabled(binding.checkboxBlock.isChecked)
                }
                else {
                    if (AppConstants.isAndroid10OrLater()) {
                        val roleManager = getSystemService(RoleManager::class.java)!!
                        // The role request starts only when the role exists on the device and is
                        // not yet held. Otherwise, and also below Android 10, the click does
                        // nothing and the checkbox stays unchecked.
                        if (roleManager.isRoleAvailable(RoleManager.ROLE_CALL_SCREENING) && !roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING)) {
                            val intent: Intent = roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING)
                            setDefaultCallerActionForResult.launch(intent)
                        }
                    }

                }
            } else {
                // The unchecking path needs no role check. It flips the checkbox to false and
                // saves that value.
                binding.checkboxBlock.toggle()
                getAppPreferences().setBlockContactsEnabled(binding.checkboxBlock.isChecked)
            }
        }
        if (this.isAppReady())
            blockedNumberViewModel.loadBlockedNumbers()

        onBackPressedDispatcher.addCallback(this,backPressedCallback)
    }

    /**
     * The adapter is created on the first emission and reused on later ones, so scroll position
     * and adapter state survive reloads. The cast assumes no other adapter type was ever set on
     * blockedList.
     */
    private fun updateBlockedList(list: java.util.ArrayList<BlockNumberModel>) {

        val adapter: BlockedNumberAdapter
        if (binding.blockedList.adapter == null) {
            adapter = BlockedNumberAdapter(this)
            binding.blockedList.adapter = adapter
        } else {
            adapter = binding.blockedList.adapter as BlockedNumberAdapter
        }
        adapter.updateItems(list)

        // For an empty list, updateItems still runs, which clears any rows shown before, and the
        // empty note is made visible.
        if (list.isEmpty())
            binding.tvEmptyNote.show()
        else
            binding.tvEmptyNote.hide()
    }

    /**
     * Sending the toolbar's home arrow to the dispatcher makes it behave the same as the system
     * back action, including backPressedCallback.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


}
