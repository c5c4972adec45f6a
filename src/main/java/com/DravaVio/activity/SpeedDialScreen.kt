/*
 * Shows the speed dial slots in a list and lets the user assign a contact's number to a slot.
 * Tapping a slot's action button records the slot in clickedSpeedDial and launches
 * SelectContactScreen. On a successful result, the contact is read from the shared companion field
 * selectedContact. A contact with one number is added straight through the view model, while one
 * with several numbers opens DefaultNumberDialog. The slot list is serialized to JSON into app
 * preferences whenever the screen stops.
 */
package com.DravaVio.activity

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import app.binding.SpeedDialBinding
import app.dialog.DefaultNumberDialog
import com.DravaVio.adapter.SpeedDialAdapter
import com.DravaVio.extensions.getAppPreferences
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.isValidNumber
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.SpeedDialViewModel
import com.google.gson.Gson
import listener.SpeedDialListener
import model.Contact
import model.PhoneNumber
import model.SpeedDialItem
import java.util.ArrayList
import java.util.LinkedHashSet

class SpeedDialScreen : BaseScreen() {
	
	private lateinit var binding: SpeedDialBinding
	private val backPressedCallback = SpeedDialBackHandler(this)
	internal lateinit var speedDialViewModel: SpeedDialViewModel
	private var clickedSpeedDial: SpeedDialItem? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		if (isDarkTheme(this)) {
			val darkColor = getColor(AppResources.ColorRes.color_screen_bg)
			enableEdgeToEdge(SystemBarStyle.dark(darkColor))
		}
		else {
			val transparent = getColor(AppResources.ColorRes.color_screen_bg)
			val darkColor = getColor(AppResources.ColorRes.color_screen_bg)
			enableEdgeToEdge(SystemBarStyle.light(transparent, darkColor))
		}
		
		binding = SpeedDialBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// Edge-to-edge drawing is enabled above, so the root is padded by the system bar insets to
		// keep content out from under the status and navigation bars.
		ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, insets ->
			val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
			view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
			insets
		}
		
		AnalyticsLogger.logEvent(this, "spd_onCreate")
		
		setSupportActionBar(binding.toolbar)
		supportActionBar!!.setDisplayHomeAsUpEnabled(true)
		supportActionBar!!.setHomeAsUpIndicator(AppResources.DrawableRes.ic_back)
		supportActionBar?.title = getString(AppResources.StringRes.str_title_speed_dial_numbers)
		
		speedDialViewModel = ViewModelProvider(
			this, BlockedNumberViewModelFactory(application)
		)[SpeedDialViewModel::class.java]
		
		// The observer is attached before loading, so the first loaded list reaches
		// updateSpeedDialList.
		speedDialViewModel.dataSpeedDial.observe(this, ::updateSpeedDialList)
		speedDialViewModel.loadSpeedDial()
		
		onBackPressedDispatcher.addCallback(this, backPressedCallback)
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The toolbar's up arrow goes through the back dispatcher, so backPressedCallback handles
		// it exactly like a system back press.
		return if (item.itemId == android.R.id.home) {
			onBackPressedDispatcher.onBackPressed()
			true
		}
		else {
			super.onOptionsItemSelected(item)
		}
	}
	
	override fun onPermissionsGranted() {}
	override fun onPermissionsMissing() {}
	override fun onDefaultDialerMissing() {}
	override fun onPermissionsDenied() {}
	
	private val speedDialListener = object : SpeedDialListener {
		override fun deleteSpeedDial(item: SpeedDialItem) {
			speedDialViewModel.deleteSpeedDialItem(item)
		}
		
		override fun actionButtonClicked(item: SpeedDialItem) {
			// Remember which slot was tapped so the picker result can be written to that slot.
			// The app's contact picker hands the contact back through selectedContact.
			clickedSpeedDial = item
			val pickContact =
				ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE
			startForResult.launch(
				Intent(this@SpeedDialScreen, SelectContactScreen::class.java).apply {
					type = pickContact
				}
			)
		}
		
	}
	
	override fun onStop() {
		super.onStop()
		val pref = getAppPreferences()
		val gson = Gson()
		// The list currently held by the LiveData is serialized; if no value has been posted yet,
		// Gson writes the text null.
		val json = gson.toJson(speedDialViewModel.dataSpeedDial.value)
		pref.setSpeedDial(json)
	}
	
	/**
	 * Every list update clears the pending slot and contact, so a later picker result cannot write
	 * into a stale slot. The adapter is created on the first call and reused afterwards.
	 */
	fun updateSpeedDialList(list: ArrayList<SpeedDialItem>) {
		selectedContact = null
		clickedSpeedDial = null
		val adapter = if (binding.speedDialList.adapter == null) {
			SpeedDialAdapter(this, speedDialListener).also {
				binding.speedDialList.adapter = it
			}
		}
		else {
			binding.speedDialList.adapter as SpeedDialAdapter
		}
		adapter.updateItems(list)
		
	}
	
	/**
	 * This is the dialog's cancel path. It drops the pending slot and contact without saving
	 * anything.
	 */
	fun resetSelection(phoneNumbers: LinkedHashSet<PhoneNumber>) {
		selectedContact = null
		clickedSpeedDial = null
	}
	
	/**
	 * The launcher is registered as a property initializer, so the registration happens before the
	 * activity starts, as registerForActivityResult requires.
	 */
	val startForResult =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
			// Nothing happens unless the picker returned OK and set selectedContact. A contact
			// with no numbers only shows a toast.
			if (it.resultCode == RESULT_OK) {
				selectedContact?.let { contact ->
					if (contact.phoneNumbers.isEmpty()) {
						Toast.makeText(
							this,
							getString(AppResources.StringRes.str_contact_phone_number_is_empty),
							Toast.LENGTH_SHORT
						).show()
						
						return@let
					}
					
					// For example, a contact with two numbers opens the dialog on a copy of the
					// contact, and OK passes the chosen set to saveSpeedDial. A contact with
					// exactly one number skips the dialog.
					if (contact.phoneNumbers.size > 1) {
						DefaultNumberDialog(this,
							selectedContact?.copy(),
							getString(AppResources.StringRes.str_title_select_number_to_speed_dial),
							getString(AppResources.StringRes.str_cancel),
							getString(AppResources.StringRes.str_ok),
							{
								resetSelection(it)
							},
							{
								saveSpeedDial(it)
							}
						)
					}
					else {
						val phone = contact.phoneNumbers.first()
						// The raw number is kept when it passes isValidNumber; otherwise the
						// normalized form is stored.
						val number = if (phone.value.isValidNumber()) {
							phone.value
						}
						else {
							phone.normalizedNumber
						}
						// Both non-null assertions rely on actionButtonClicked or setSelectedSlot
						// having set the slot, and on the picker having set the contact. A missing
						// display name becomes an empty string.
						speedDialViewModel.addSpeedDial(
							clickedSpeedDial!!.id, selectedContact!!.nameStyle.orEmpty(), number
						)
					}
				}
			}
		}
	
	/**
	 * The first number flagged primary, in the set's insertion order, is used. If none is flagged,
	 * an empty number is stored for the slot.
	 */
	fun saveSpeedDial(phoneNumbers: LinkedHashSet<PhoneNumber>) {
		val phone = phoneNumbers.find {
			it.isPrimary
		}
		
		val number = if (phone != null) {
			if (phone.value.isValidNumber()) {
				phone.value
			}
			else {
				phone.normalizedNumber
			}
		}
		else ""
		speedDialViewModel.addSpeedDial(
			clickedSpeedDial!!.id, selectedContact!!.nameStyle.orEmpty(), number ?: "")
}
	
	/** The launcher of the contact picker whose result assigns the slot. */
	val contactLauncher get() = startForResult

	/**
	 * This sets the target slot for the next picker result without going through the adapter's
	 * button.
	 */
	fun setSelectedSlot(item: SpeedDialItem) {
		clickedSpeedDial = item
	}

	/**
	 * selectedContact lives in the companion, so it is shared by every instance of this screen and
	 * persists until it is cleared here.
	 */
	companion object {
		// Contact chosen for the speed dial slot currently being edited
		var selectedContact: Contact? = null
	}
}
