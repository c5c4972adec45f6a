/*
 * Runs a contact editor screen that creates a contact, edits one, or adds a number to an existing
 * one, with the intent action choosing the mode. On a fresh start it asks for the contacts
 * permissions, then either builds a default contact or has ContactEditViewModel load one; the view
 * model's LiveData then drives bindContact, which fills the name fields and rebuilds the phone
 * rows. Phone numbers live as inflated rows inside llPhoneNumber: a row is appended whenever the
 * last one is filled, one row always carries the call mark, and collectPhoneNumbers turns the rows
 * back into PhoneNumber objects. Photo, crop and ringtone choices return through activity result
 * launchers and write into contactEdit. Save builds a Contact from the views and runs the save on
 * a background coroutine. Across recreation, onSaveInstanceState hands the built contact to the
 * view model and sets a flag so that onCreate skips reloading.
 */
package com.DravaVio.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.MediaStore
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.DravaVio.extensions.NativeAdsHelper
import com.DravaVio.extensions.getPhoneNumberFromIntent
import com.DravaVio.extensions.getTrimmedText
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.hideKeyboardSafely
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.loadContactImage
import com.DravaVio.extensions.normalizePhoneNumber
import com.DravaVio.extensions.show
import com.DravaVio.extensions.showErrorToast
import com.DravaVio.extensions.showToastFromResource
import com.DravaVio.extensions.showToastOnMain
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.helper.AppConstants
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.ContactEditViewModel
import com.DravaVio.viewModel.SetContactSuspend
import app.binding.ContactEditBinding
import app.binding.PhoneNumberEditBinding
import app.dialog.NumberChooserDialog
import resources.ColorRes
import app.resources.DimenRes
import resources.DrawableRes
import resources.LayoutRes
import resources.StringRes
import app.resources.ViewIds
import model.Contact
import model.ContactSource
import model.NameInfo
import model.PhoneNumber
import model.RadioItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateNewContactScreen : BaseScreen() {

    /**
     * Created in onCreate before anything reads it, which is why later calls use !! on it.
     */
    private var addContactViewModel: ContactEditViewModel? = null
    internal lateinit var binding: ContactEditBinding
    /**
     * The contact being edited. It is set from createDefaultContact, from bindContact or from
     * buildContactEdit, and the photo and ringtone handlers write straight into its nameInfo. Many
     * methods use !! on it, so they rely on one of those steps having run first.
     */
    private var contactEdit: Contact? = null
    /**
     * Read from the "contact_id_value" extra; it stays 0 when the extra is absent.
     */
    private var contactId: Int =0
    /**
     * Account sources from the view model. The first entry becomes the default target for new
     * contacts, and the storage popup lists every entry.
     */
    private var filteredList: List<ContactSource> = ArrayList()
    /**
     * accountType and accountName name the target account. They are set from the first source,
     * from a popup choice or from a loaded contact, and buildContactEdit copies them into
     * NameInfo.
     */
    private var accountType = ""
    private var accountName = ""
    /**
     * True for ACTION_INSERT, for ACTION_EDIT, or when the launcher set the extra. When true,
     * trackIfNotThirdParty shows no interstitial.
     */
    private var isThirdPartyIntent = false
    /**
     * Absolute path of the temp file handed to the camera. It is kept in the saved state so that a
     * camera result can still find the file after the screen is recreated.
     */
    private var cameraPhotoPath = ""
    /**
     * Photo URI the contact had when first bound, or the text "null" if it had none. It is kept in
     * the saved state and read through the companion getter.
     */
    private var oldPhotoUri = ""
    /**
     * Photo currently shown for the contact; an empty value means no photo. It feeds photoUri on
     * save and the empty-form check.
     */
    private var currentContactPhotoPath = ""
    /**
     * Ringtone the contact had just before the picker was opened.
     */
    private var oldRingtoneUri = ""

    /**
     * This screen reacts to the permission result through the callback given to
     * requestPermissionsThenRun, so these four hooks do nothing.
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
     * Hides the keyboard, then disables itself before dispatching again, so that the press reaches
     * the next handler or the default finish. If it stayed enabled, the re-dispatch would call
     * this callback again.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            hideKeyboardSafely()
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is drawn in the screen background colour; the dark style is used under a
        // dark theme.
        enableEdgeToEdge(
            statusBarStyle = if (isDarkTheme(this)) {
                SystemBarStyle.dark(getColor(ColorRes.color_screen_bg))
            } else {
                SystemBarStyle.auto(
                    getColor(ColorRes.color_screen_bg),
                    getColor(ColorRes.color_screen_bg),
                )
            },
        )

        binding = ContactEditBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Edge-to-edge drawing puts content behind the system bars, so the root is padded by the
        // bar insets. Returning the insets lets child views still see them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainCnc) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        AnalyticsLogger.logEvent(this,"createCont_onCreate")

        setSupportActionBar(binding.toolbar)
        // Safe to use !! here because the action bar was installed on the line before.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(DrawableRes.ic_back)
        // This default title can be replaced by setupViews once the intent action is known.
        supportActionBar?.title = getString(StringRes.str_title_new_contact)


        val factory = BlockedNumberViewModelFactory(application)
        addContactViewModel = ViewModelProvider(this, factory)[ContactEditViewModel::class.java]

        addContactViewModel!!.contactSource.observe(this, Observer {
            filteredList = it

            if (filteredList.isNotEmpty()) {
                // For "edit_contact", ACTION_EDIT and "add_to_a_contact" the account comes from the
                // loaded contact in bindContact, so the default source must not overwrite it.
                if (intent.action != "edit_contact" && intent.action != Intent.ACTION_EDIT && intent.action != "add_to_a_contact") {
                    // A source with an empty name shows its publicName instead. For example, a
                    // source with name "" and publicName "Phone" shows "Phone" while accountName
                    // stays "".
                    if (filteredList[0].name == "")
                        binding.tvSavingContact.text = filteredList[0].publicName
                    else
                        binding.tvSavingContact.text = filteredList[0].name
                    accountType = filteredList[0].type
                    accountName = filteredList[0].name
                }

            }
        })
        // Every emitted contact rebuilds the form; a null contact is replaced by a default one
        // inside bindContact.
        addContactViewModel!!.dataContact.observe(this, Observer { contact ->
            bindContact(contact)
        })
        // A null id means the lookup failed, so a toast is shown and the screen closes. Any other
        // id is loaded the same way as with the edit_contact action.
        addContactViewModel!!.contactIdLiveData.observe(this, Observer {
            if (it == null) {
                showToastOnMain(0,  getString(StringRes.str_contact_not_found))
                finish()
            } else
                addContactViewModel!!.loadContactId(it)
        })

        // The flag is true only when the state came from onSaveInstanceState. After a recreation
        // the built contact has already gone to SetContactSuspend, so permissions and loading are
        // skipped and only the views are wired again.
        if (savedInstanceState == null || savedInstanceState.getBoolean("saveDataCall") == false)
            requestPermissionsThenRun(arrayOf(AppConstants.PERMISSION_CODE_READ_CONTACTS, AppConstants.PERMISSION_CODE_WRITE_CONTACTS)) { granted ->
                if (granted) {
                    // On a fresh start a default contact exists before any branch below adds
                    // numbers to it with !!. updateRingtoneTitle then shows the default ringtone's
                    // title.
                    if (contactEdit == null) {
                        contactEdit = addContactViewModel?.createDefaultContact()
                        updateRingtoneTitle()
                    }

                    val action = intent.action

                    // isThirdPartyIntent is not saved in the state, so the recreation branch below
                    // computes it again the same way.
                    isThirdPartyIntent = intent.getBooleanExtra("isThirdPartyIntent", false) || (action == Intent.ACTION_INSERT || action == Intent.ACTION_EDIT)
                    if(action == Intent.ACTION_INSERT || action == Intent.ACTION_EDIT){
                        AnalyticsLogger.logEvent(this,"createCont_onCreate_third")
                    }

                    // When the insert intent carries a number, the number goes both into
                    // contactEdit and into a filled row, followed by an empty trailing row.
                    // Without a number, only one empty row is added.
                    if (action == Intent.ACTION_INSERT && intent.extras != null) {
                        val number = intent.getPhoneNumberFromIntent()
                        if (number != null) {
                            contactEdit!!.phoneNumbers.add(PhoneNumber(0, contactEdit!!.nameId, contactEdit!!.nameType, number, 0, "", number.normalizePhoneNumber(), false))
                            addPhoneField(number)
                            addPhoneField("")
                        } else {
                            addPhoneField("")
                        }

                        // Rows exist as soon as addPhoneField returns, even though their text is
                        // set later in a posted runnable, so the first row can get the call mark
                        // here.
                        ensureOneCallSelected()
                    }

                    // An edit intent without a data URI cannot be loaded, so the screen closes.
                    // The return only leaves this permission callback.
                    if (action == Intent.ACTION_EDIT) {
                        val contacUri = intent.data
                        if (contacUri == null) {
                            finish()
                            return@requestPermissionsThenRun
                        }
                        addContactViewModel?.loadContactFromUri(contacUri)
                    }
                    // The contact is loaded by id. The number to add is appended later, inside
                    // bindContact, once the contact arrives.
                    if (action == "add_to_a_contact") {
                        contactId = intent.getIntExtra("contact_id_value", 0)
                        addContactViewModel?.loadContactId(contactId)
                    }
                    if (action == "create_new_contact") {
                        addPhoneField("")
                        ensureOneCallSelected()
                    }
                    if (action == "create_new_contact_with_number") {
                        val  phoneNumberValue = intent.getStringExtra("phone_number_value")
                        // Clears any rows before adding the given number and an empty trailing
                        // row. A missing extra gives an empty first row.
                        binding.llPhoneNumber.removeAllViews()
                        addPhoneField(phoneNumberValue)
                        addPhoneField("")
                        ensureOneCallSelected()
                    }
                    if (action == "edit_contact") {
                        contactId = intent.getIntExtra("contact_id_value", 0)
                        addContactViewModel?.loadContactId(contactId)
                    }
                    // Runs for every granted path. The result arrives through the contactSource
                    // observer, which skips the default account for the edit and add modes.
                    addContactViewModel?.loadContactSource()
                    setupViews()
                } else {
                    showToastOnMain(0, getString(StringRes.str_permission_denied))
                    // Without both permissions, the screen and the rest of its task affinity are
                    // closed.
                    finishAffinity()
                }
            }
        else {
            isThirdPartyIntent = intent.getBooleanExtra("isThirdPartyIntent", false) || (intent.action == Intent.ACTION_INSERT || intent.action == Intent.ACTION_EDIT)
            setupViews()
        }

        // Tied to this activity's lifecycle, so it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar arrow goes through the dispatcher, so backPressedCallback also hides
                // the keyboard here.
                onBackPressedDispatcher.onBackPressed()
                return true
            }

            else -> {
                // If we got here, the user's action was not recognized.
                // Invoke the superclass to handle it.
                super.onOptionsItemSelected(item)
            }
        }
    }

    /**
     * Called on both the fresh path and the recreated path. It sets the title for the action and
     * wires the click handlers. The name section starts collapsed to first name and surname.
     */
    private fun setupViews() {
        val action = intent.action
        // Edit-mode: change toolbar title
        if (action == Intent.ACTION_EDIT || action == "edit_contact") {
            supportActionBar?.title = getString(StringRes.edit_contact)
        }
        if (action == "add_to_a_contact") {
            supportActionBar?.title = getString(StringRes.add_to_existing_contact)
        }
        if (action == "create_new_contact" || action == "create_new_contact_with_number") {
            supportActionBar?.title = getString(StringRes.add_new_contact)
        }
        hide(binding.llNamePrefix)
        hide(binding.middleNameInputLayout)
        hide(binding.suffixNameInputLayout)
        // INVISIBLE, not hidden, so the icon keeps its space in the layout.
        binding.ivNameImage.visibility = View.INVISIBLE

        binding.ivFirstNameArrow.setOnClickListener {
            showNameFields()
        }
        binding.ivNamePrefixArrow.setOnClickListener {
            hideNameFields()
        }

        // Next on the surname field jumps to the suffix only when the expanded name fields are
        // showing; otherwise it goes to the phone list.
        binding.etSurname.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                if (binding.suffixNameInputLayout.visibility == View.VISIBLE)
                    binding.suffixNameInputLayout.requestFocus()
                else
                    binding.llPhoneNumber.requestFocus()
                true
            } else false
        }
        binding.etNameSuffix.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                binding.llPhoneNumber.requestFocus()
                true
            } else false
        }

        binding.tvBtnSave.setOnClickListener {
            onSaveClicked()
        }

        binding.llSavingContact.setOnClickListener {
            showStoragePopup(it)
        }

        binding.ivContactImage.setOnClickListener {
            showPhotoOptions()
        }
        binding.lyRingtone.setOnClickListener {
            openRingtonePicker()
        }
    }

    /*--------- Name Section ----------*/

    private fun showNameFields() {

        // Mirrors hideNameFields. It reveals prefix, middle and suffix, and swaps the leading icon
        // and the expand arrow for the collapse icon.
        show(binding.llNamePrefix)
        show(binding.middleNameInputLayout)
        show(binding.suffixNameInputLayout)
        binding.ivImage.visibility = View.INVISIBLE

        show(binding.ivNameImage)
        hide(binding.ivFirstNameArrow)
    }

    private fun hideNameFields() {
        hide(binding.llNamePrefix)
        hide(binding.middleNameInputLayout)
        hide(binding.suffixNameInputLayout)
        show(binding.ivImage)
        binding.ivNameImage.visibility = View.INVISIBLE
        show(binding.ivFirstNameArrow)
    }

    /*--------- Ringtone Section ----------*/
    internal fun startCrop(sourceUri: Uri?, destinationUri: Uri?) {
        // The crop screen gets source and destination URIs and a fixed aspect ratio. Its result
        // comes back through cropActionForResult.
        val intent = Intent(this, CustomCropScreen::class.java).apply {
            putExtra("sourceUri", sourceUri)
            putExtra("destinationUri", destinationUri)
            putExtra("isFixAspectRatio", true)
        }
        cropActionForResult.launch(intent)
    }

    private fun openRingtonePicker() {
        // Remembers the current ringtone before the picker can change it.
        val oldRingtone = contactEdit?.nameInfo?.ringtone ?: ""
        oldRingtoneUri = oldRingtone
        val viewModel = addContactViewModel ?: return
        val defaultRingtoneUri = viewModel.defaultRingtoneUri
        // Preselects the contact's own ringtone, or the default ringtone when the contact has
        // none.
        val uri = if (oldRingtone.isNotEmpty()) {
            oldRingtone.toUri()
        } else {
            defaultRingtoneUri
        }
        val intent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
            // The picker hides the Silent entry and offers a Default entry that maps to the view
            // model's default URI.
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
            putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
            putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, defaultRingtoneUri)
            putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, uri)
        }
        // launch throws when no app handles the picker intent; in that case a toast is shown and
        // nothing else changes.
        try {
            chooseRingtoneForResult.launch(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                getString(StringRes.str_allert_ringtone_picker_not_available_on_this_device),
                Toast.LENGTH_SHORT
            )
                .show()
        }
    }

    private fun showPhotoOptions() {
        val contactPhotoUri = contactEdit?.nameInfo?.photoUri
        val options = arrayListOf<RadioItem>(
            RadioItem(1, DrawableRes.ic_take_photo, getString(StringRes.take_photo)),
            RadioItem(2, DrawableRes.ic_add_photo, getString(StringRes.choose_photo))
        )

        // The remove option is offered only when a photo is shown or the contact has a stored
        // photo URI.
        if (currentContactPhotoPath.isNotEmpty() || !contactPhotoUri.isNullOrEmpty()) {
            options.add(
                RadioItem(3, DrawableRes.ic_remove_photo, getString(StringRes.remove_photo))
            )
        }
        NumberChooserDialog(this, options, getString(StringRes.str_title_change_photo)) { item ->
            when (item as Int) {
                1 -> {
                    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

                    // The temp file is created and its path stored before the camera starts,
                    // because onCameraResult reads cameraPhotoPath to find the picture. The
                    // FileProvider authority must match the provider declared for this package.
                    val photoFile: File = createImageFile()
                    val photoUri = FileProvider.getUriForFile(this, "${packageName}.provider", photoFile)
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                    try {
                        cameraActionForResult.launch(intent)
                    } catch (e: Exception) {
                        Toast.makeText(this, "No camera app found", Toast.LENGTH_SHORT).show()
                    }

                }

                2 -> {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                        type = "image/*"
                        addCategory(Intent.CATEGORY_OPENABLE)
                        // Restrict MIME types
                        putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("image/jpeg", "image/png"))
                    }

                    // Wrap it in a chooser so user can pick between Photos, Gallery apps, etc.
                    val chooser = Intent.createChooser(intent, getString(StringRes.title_select_picture))

                    // Launch it via the ActivityResultLauncher
                    imagePickActionForResult.launch(chooser)
                }

                else -> {
                    // Removing the photo clears both the displayed image and the stored URI, so a
                    // save writes no photo.
                    binding.ivContactImage.setImageResource(DrawableRes.img_add_photo)
                    currentContactPhotoPath = ""
                    contactEdit?.nameInfo?.photoUri = ""
                }
            }
        }
    }

    /** Create a File for saving the image */
    internal fun createImageFile(): File {
        // Create an image file name
        val timeStamp = "JPEG_${System.currentTimeMillis()}_"
        // createTempFile adds random digits between the timestamp prefix and ".jpg", so two
        // captures in the same millisecond still get different names.
        val storageDir = cacheDir
        val image = File.createTempFile(timeStamp, ".jpg", storageDir)

        // Keep the path for the camera result
        cameraPhotoPath = image.absolutePath
        return image
    }

    /**
     * An empty ringtone, or one equal to the default URI, shows the default ringtone's title,
     * falling back to the system-default text or "Unknown". Any other ringtone goes through
     * setRingtoneUri, which writes the same value back and shows that ringtone's title.
     */
    fun updateRingtoneTitle() {
        val contactRingtone = contactEdit!!.nameInfo.ringtone
        if (contactRingtone.isEmpty() || (contactRingtone.isNotEmpty() && contactRingtone.toUri() == addContactViewModel?.defaultRingtoneUri)) {
            var title: String
            try {
                title = RingtoneManager.getRingtone(this, addContactViewModel!!.defaultRingtoneUri).getTitle(this) ?: getString(StringRes.str_system_default)
            } catch (e: java.lang.Exception) {
                title = "Unknown"
            }
            binding.tvRingtone.text = title
        } else {
            if (contactRingtone.isNotEmpty()) setRingtoneUri(contactRingtone.toUri())
        }
    }

    /**
     * Writes the URI into contactEdit, or "" when the URI is null, then shows its title. Any
     * exception while looking up the title, including a ringtone that cannot be loaded, shows
     * "Unknown".
     */
    fun setRingtoneUri(uri: Uri?) {
        val uriString = uri?.toString() ?: ""
        contactEdit?.nameInfo?.ringtone = uriString
        val title = try {
            RingtoneManager.getRingtone(this, uri).getTitle(this)
                ?: getString(StringRes.str_system_default)
        } catch (_: Exception) {
            "Unknown"
        }
        binding.tvRingtone.text = title
    }

    /*--------- Phone Section ----------*/
    private fun updateCancelButtons() {
        // A single row never shows its cancel button. With more rows, only filled rows show it.
        // For example, rows "123", "456" and "" show cancel on the first two.
        val count = binding.llPhoneNumber.childCount
        if (count == 1) {
            val phoneBinding = PhoneNumberEditBinding.bind(binding.llPhoneNumber.getChildAt(0))
            hide(phoneBinding.tvCancel)
        } else {
            for (i in 0 until count) {
                val child = binding.llPhoneNumber.getChildAt(i)
                val phoneBinding = PhoneNumberEditBinding.bind(child)
                if (phoneBinding.itemEditText.text.toString().isEmpty()) {
                    hide(phoneBinding.tvCancel)
                } else {
                    show(phoneBinding.tvCancel)
                }
            }
        }
    }

    /**
     * Marks the first row only when no row is marked. It never clears extra marks, and an empty
     * list is left alone.
     */
    internal fun ensureOneCallSelected() {
        val itemCount = binding.llPhoneNumber.childCount
        if (itemCount <= 0) return
        var foundSelected = false

        for (i in 0 until itemCount) {
            val child = binding.llPhoneNumber.getChildAt(i)
            val phoneBinding = PhoneNumberEditBinding.bind(child)

            if (phoneBinding.ivImageCall.isSelected) {
                foundSelected = true
                break
            }
        }

        if (!foundSelected) {
            val firstChild = binding.llPhoneNumber.getChildAt(0)
            val firstItemBinding = PhoneNumberEditBinding.bind(firstChild)
            firstItemBinding.ivImageCall.isSelected = true
            show(firstItemBinding.ivImageCall)
        }
    }


    /**
     * The row is attached at once, but its text, listeners and type label are set in a posted
     * runnable. Because setText runs before the text watcher is attached, filling a row does not
     * itself trigger the append-a-row logic.
     */
    private fun addPhoneField(text: String? = null, type: Int? = null, label: String? = null, isPrimary: Boolean = false) {
        val view = layoutInflater.inflate(LayoutRes.item_contact_add_view, binding.llPhoneNumber, false)
        val phoneBinding = PhoneNumberEditBinding.bind(view)
        binding.llPhoneNumber.addView(phoneBinding.root)

        if (isPrimary) {
            show(phoneBinding.ivImageCall)
            phoneBinding.ivImageCall.isSelected = true
        } else {
            phoneBinding.ivImageCall.visibility = View.INVISIBLE
            phoneBinding.ivImageCall.isSelected = false
        }

        phoneBinding.root.post {

            phoneBinding.itemEditText.setText(text)

            initializePhoneNumberField(phoneBinding)
            initializePhoneCancel(phoneBinding)
            // The type column opens the phone type popup of this row.
            phoneBinding.llPhoneType.setOnClickListener(PhoneTypeClickListener(this, phoneBinding))
            // A non-empty label wins over the type code. For example, type TYPE_WORK with label ""
            // shows the work string, and a null type shows the mobile string.
            val selectedText = if (label.isNullOrEmpty()) getPhoneType(type) else label
            setPhoneTypeText(phoneBinding, selectedText)

            updateCancelButtons()
        }
    }

    /**
     * Shows a phone type on a row: its text plus, except for "main number", its own icon and the
     * dropdown chevron. Used when a row is filled and when a type is picked from the popup.
     */
    internal fun setPhoneTypeText(phoneBinding: PhoneNumberEditBinding, selectedText: String) {
        // Any text not listed, such as a custom label, gets the generic call icon with the
        // chevron.
        when (selectedText) {
            getString(StringRes.str_main_number) -> phoneBinding.contactNumberType.setPaintFlags(phoneBinding.contactNumberType.getPaintFlags())
            getString(StringRes.str_mobile) -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_call_mobile,
                0,
                DrawableRes.ic_chevron_down,
                0
            )

            getString(StringRes.str_home) -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_call_home,
                0,
                DrawableRes.ic_chevron_down,
                0
            )

            getString(StringRes.str_work) -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_call_work,
                0,
                DrawableRes.ic_chevron_down,
                0
            )

            getString(StringRes.str_work_fax) -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_fax_work,
                0,
                DrawableRes.ic_chevron_down,
                0
            )

            getString(StringRes.str_home_fax) -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_fax_home,
                0,
                DrawableRes.ic_chevron_down,
                0
            )

            getString(StringRes.str_pager) -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_call_callback,
                0,
                DrawableRes.ic_chevron_down,
                0
            )

            getString(StringRes.str_other) -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_call_generic,
                0,
                DrawableRes.ic_chevron_down,
                0
            )

            else -> phoneBinding.contactNumberType.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableRes.ic_call_generic,
                0,
                DrawableRes.ic_chevron_down,
                0
            )
        }
        // The text is set after the drawables, so the label and its icon always change together.
        phoneBinding.contactNumberType.text = selectedText
    }

    /**
     * Unlisted codes, and null, fall back to the mobile string.
     */
    private fun getPhoneType(type: Int?) = when (type) {
        ContactsContract.CommonDataKinds.Phone.TYPE_HOME -> getString(StringRes.str_home)
        ContactsContract.CommonDataKinds.Phone.TYPE_WORK -> getString(StringRes.str_work)
        ContactsContract.CommonDataKinds.Phone.TYPE_OTHER -> getString(StringRes.str_other)
        ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM -> getString(StringRes.str_main_number)
        ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK -> getString(StringRes.str_work_fax)
        ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME -> getString(StringRes.str_home_fax)
        ContactsContract.CommonDataKinds.Phone.TYPE_PAGER -> getString(StringRes.str_pager)
        ContactsContract.CommonDataKinds.Phone.TYPE_MAIN -> getString(StringRes.str_main_number)
        else -> getString(StringRes.str_mobile)
    }

    /**
     * Each edit refreshes the cancel buttons, appends an empty row once the last row has text, and
     * keeps a call mark. For example, typing the first digit into the trailing row adds a new
     * empty row below it.
     */
    private fun initializePhoneNumberField(view: PhoneNumberEditBinding) = with(view.itemEditText) {
        setOnEditorActionListener { _, actionId, _ ->
            onPhoneNumberEditorAction(view, actionId)
        }
        addTextChangedListener(afterTextChanged = {
            updateCancelButtons()
            addPhoneFieldIfLastFilled()
            ensureOneCallSelected()
        })
    }

    private fun initializePhoneCancel(view: PhoneNumberEditBinding) = with(view.tvCancel) {
        setOnClickListener {
            onPhoneItemCancel(view)
        }
    }


    /**
     * Next moves focus to the following row's field and puts the cursor at the end of its text; on
     * the last row it hides the keyboard instead. Both handled actions return true so that the IME
     * event is consumed.
     */
    private fun onPhoneNumberEditorAction(binding: PhoneNumberEditBinding, actionId: Int): Boolean {
        return when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                val itemCount = this.binding.llPhoneNumber.childCount
                val parentIndex = this.binding.llPhoneNumber.indexOfChild(binding.root)
                if (parentIndex < itemCount - 1) {
                    val llNextPhoneNumber = this.binding.llPhoneNumber.getChildAt(parentIndex + 1)
                    llNextPhoneNumber.findViewById<AppCompatEditText>(ViewIds.item_edit_text)!!.apply {
                        requestFocus()
                        val text = this.text
                        if (text != null) setSelection(text.length)
                    }
                } else {
                    hideKeyboardSafely()
                }
                true
            }

            EditorInfo.IME_ACTION_DONE -> {
                hideKeyboardSafely()
                true
            }
            else -> false
        }
    }

    /**
     * Only the last row is checked, so filling a middle row never adds a row.
     */
    private fun addPhoneFieldIfLastFilled() {
        val lastView = binding.llPhoneNumber.getChildAt(binding.llPhoneNumber.childCount - 1)
        val editText = lastView?.findViewById<AppCompatEditText>(ViewIds.item_edit_text)
        val number = editText?.text.toString()
        if (number.isNotEmpty()) {
            addPhoneField()
        }
    }

    /**
     * The row fades out over 300 ms and is removed only in onAnimationEnd. The refresh then runs
     * on the shortened list, so the call mark moves to the first row if the removed row held it.
     */
    internal fun animateRemovePhoneRow(llPhoneNumber: LinearLayoutCompat, numberView: ConstraintLayout) {
        val objectAnimator = ObjectAnimator.ofFloat(numberView, "alpha", 1f, 0f)
        objectAnimator.duration = 300
        objectAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                llPhoneNumber.removeView(numberView)
                updateCancelButtons()
                ensureOneCallSelected()
            }
        })
        objectAnimator.start()
    }

    /**
     * Clearing the last remaining row also fires its text watcher, which refreshes that row's
     * cancel button.
     */
    private fun onPhoneItemCancel(binding: PhoneNumberEditBinding) {
        val llPhoneNumber = binding.root
        if (this.binding.llPhoneNumber.childCount > 1) {
            animateRemovePhoneRow(this.binding.llPhoneNumber, llPhoneNumber)
            hideKeyboardSafely()
        } else {
            // Keep the last row, just clear its number
            binding.itemEditText.setText("")
            ensureOneCallSelected()
        }
    }

    @SuppressLint("InflateParams")
    private fun showStoragePopup(anchorView: View) {
        // The popup is built from the list as it is at this moment; later LiveData updates do not
        // change an open popup.
        val filteredList = filteredList
        val inflater = LayoutInflater.from(anchorView.context)
        val popupView = inflater.inflate(LayoutRes.popup_custom_layout, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        val popupLayout = popupView.findViewById<LinearLayout>(ViewIds.popup_layout)!!
        for (contactSource in filteredList) {

            val storageView = inflater.inflate(LayoutRes.item_phone_storage, popupLayout, false)

            val storageIcon = storageView.findViewById<AppCompatImageView>(ViewIds.iv_storage)!!
            val storageText = storageView.findViewById<AppCompatTextView>(ViewIds.tv_main_title)!!
            val storageDesc = storageView.findViewById<AppCompatTextView>(ViewIds.tv_desc)!!

            storageText.isSelected = true
            storageDesc.isSelected = true

            // Prefixes are compared case-insensitively, and the order matters. "sim2" is tested
            // before "sim" because a type such as "sim2_account" also starts with "sim". A source
            // matching none of the tests keeps the entry layout's own icon and text.
            if (contactSource.type.startsWith("com.google", true)) {
                storageIcon.setImageResource(DrawableRes.ic_storage_gmail)
                storageText.text = getString(StringRes.str_google)
                show(storageDesc)
                storageDesc.text = contactSource.name.trim()
            } else if (contactSource.type.startsWith("sim2", true) || contactSource.name.startsWith(
                    "USIM2", true
                )
            ) {
                storageIcon.setImageResource(DrawableRes.ic_storage_sim2)
                storageText.text = getString(StringRes.str_sim_2)
                hide(storageDesc)

            } else if (contactSource.type.startsWith("sim", true) || contactSource.name.startsWith("USIM1", true)) {
                storageIcon.setImageResource(DrawableRes.ic_storage_sim1)
                storageText.text = getString(StringRes.str_sim_1)
                hide(storageDesc)
            } else if (contactSource.type.startsWith("phone", true)) {
                storageIcon.setImageResource(DrawableRes.ic_storage_phone)
                hide(storageDesc)
                storageText.text = getString(StringRes.str_phone)

            } else if (contactSource.type.isEmpty()) {
                storageIcon.setImageResource(DrawableRes.ic_storage_phone)
                hide(storageDesc)
                storageText.text = getString(StringRes.str_phone)

            }

            storageView.setOnClickListener {

                popupWindow.dismiss()
                // Picking an entry sets the target account. A source with an empty type is
                // labelled by its publicName.
                if (contactSource.type.isEmpty())
                    binding.tvSavingContact.text = contactSource.publicName
                else
                    binding.tvSavingContact.text = contactSource.name
                accountType = contactSource.type
                accountName = contactSource.name
            }
            popupLayout.addView(storageView)
        }

        popupWindow.showAsDropDown(anchorView)
    }

    /**
     * Builds one PhoneNumber per non-blank row, in row order, with isPrimary taken from the row's
     * call mark.
     */
    private fun collectPhoneNumbers(): ArrayList<PhoneNumber> {
        val list = arrayListOf<PhoneNumber>()
        val countPhone = binding.llPhoneNumber.childCount

        for (i in 0 until countPhone) {

            val binding = PhoneNumberEditBinding.bind(binding.llPhoneNumber.getChildAt(i))

            val number = binding.itemEditText

            val inputNumber = binding.itemEditText.text?.trim().toString()
            // The label text is matched against the current string resources. Text that matches
            // none of them becomes TYPE_CUSTOM and keeps that text as its label.
            val selectedNumberType = binding.contactNumberType.text.toString()
            var numberType = when (selectedNumberType) {
                getString(StringRes.str_mobile) -> ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE
                getString(StringRes.str_home) -> ContactsContract.CommonDataKinds.Phone.TYPE_HOME
                getString(StringRes.str_work) -> ContactsContract.CommonDataKinds.Phone.TYPE_WORK
                getString(StringRes.str_main_number) -> ContactsContract.CommonDataKinds.Phone.TYPE_MAIN
                getString(StringRes.str_work_fax) -> ContactsContract.CommonDataKinds.Phone.TYPE_FAX_WORK
                getString(StringRes.str_home_fax) -> ContactsContract.CommonDataKinds.Phone.TYPE_FAX_HOME
                getString(StringRes.str_pager) -> ContactsContract.CommonDataKinds.Phone.TYPE_PAGER
                getString(StringRes.str_other) -> ContactsContract.CommonDataKinds.Phone.TYPE_OTHER
                else -> ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM
            }
            val numberLabel: String = if (numberType == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM) {
                binding.contactNumberType.text.toString()
            } else {
                ""
            }

            val isPrimary = binding.ivImageCall.isSelected
            if (inputNumber.isNotBlank()) {
                val normalizedInput = inputNumber.normalizePhoneNumber()
                // The edit text's tag, when set, holds an earlier normalized form. If the typed
                // number normalizes to the same value, the tag text is kept, so an unchanged
                // number keeps its stored form; otherwise the new normalized value is used.
                val originalNormalized = number.tag?.toString() ?: ""

                val finalNormalized = if (normalizedInput == PhoneNumberUtils.normalizeNumber(originalNormalized)) {
                    originalNormalized
                } else {
                    normalizedInput
                }
                list.add(PhoneNumber(0, contactEdit!!.nameId, contactEdit!!.nameType, inputNumber, numberType, numberLabel, finalNormalized, isPrimary, 0))
            }
        }
        return list
    }

    /*--------- Contact Data Section ----------*/
    private fun bindContact(contact: Contact?) {

        // A null contact from the view model is replaced by a default one so that the code below
        // can use !!. The loaded contact's account also replaces any default account chosen
        // earlier.
        contactEdit = contact
        if (contact == null) {
            contactEdit = addContactViewModel?.createDefaultContact()
        }

        with(binding) {
            etFirstName.setText(contactEdit!!.nameInfo.firstName)
            etMiddleName.setText(contactEdit!!.nameInfo.middleName)
            etSurname.setText(contactEdit!!.nameInfo.surname)
            etNamePrefix.setText(contactEdit!!.nameInfo.prefix)
            etNameSuffix.setText(contactEdit!!.nameInfo.suffix)
            etCompanyName.setText(contactEdit!!.nameInfo.company)
            etCompanyTitle.setText(contactEdit!!.nameInfo.jobTitle)
            // A contact without an account name is shown as phone storage.
            if (contactEdit!!.nameInfo.accountName.isEmpty()) {
                tvSavingContact.text = getString(StringRes.phone_storage)
            } else {
                tvSavingContact.text = contactEdit!!.nameInfo.accountName
            }

            accountType = contactEdit!!.nameInfo.accountType
            accountName = contactEdit!!.nameInfo.accountName
            updateContactImage()

            if (oldPhotoUri.isEmpty())
                // Set only on the first bind; later rebinds from LiveData keep the original value.
                oldPhotoUri = contactEdit?.nameInfo?.photoUri?.takeIf { it.isNotEmpty() } ?: "null"
            currentContactPhotoPath = contactEdit?.nameInfo?.photoUri ?: ""

            // In add mode, the number from the intent is added to the loaded contact as a mobile
            // number.
            if (intent.action == "add_to_a_contact") {
                val prefillNumber = intent.getPhoneNumberFromIntent()
                if (prefillNumber != null) {
                    contactEdit!!.phoneNumbers.add(
                        PhoneNumber(
                            0,
                            contactEdit!!.nameId,
                            contactEdit!!.nameType,
                            prefillNumber,
                            ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                            "",
                            prefillNumber.normalizePhoneNumber(),
                            false
                        )
                    )
                }

            }
            // Numbers with the same normalized value keep only their first entry. For example, a
            // number already on the contact that is also passed in the intent yields a single row.
            val processedNumbers = contactEdit!!.phoneNumbers
                .distinctBy { it.normalizedNumber }

            // bindContact can run again when LiveData emits, so the old rows are cleared first to
            // avoid duplicates.
            llPhoneNumber.removeAllViews()
            for (phoneNumber in processedNumbers) {
                addPhoneField(
                    phoneNumber.value,
                    phoneNumber.type,
                    phoneNumber.label,
                    phoneNumber.isPrimary
                )
            }
            // An empty trailing row is always added for typing a new number.
            addPhoneField("")
            updateRingtoneTitle()
            updateCancelButtons()
            ensureOneCallSelected()
        }
    }

    private fun updateContactImage() {
        // The dimension is in pixels and sets the size the contact image is loaded at; without a
        // photo the add-photo placeholder is shown.
        val imageSize = resources.getDimension(DimenRes.img_size_120)
        val contactPhoto = contactEdit?.nameInfo?.photoUri
        if (!contactPhoto.isNullOrEmpty()) {
            loadContactImage(contactPhoto,binding.ivContactImage,contactEdit!!.nameStyle,imageSize.toInt())
        } else {
            binding.ivContactImage.setImageResource(DrawableRes.img_add_photo)
        }
    }

    private fun deleteTempFile(uri: Uri) {
        try {
            // Treats the URI's path as a local file path, so only file-style URIs point at a real
            // file. Failures are printed and ignored.
            val file = File(uri.path!!)
            if (file.exists()) file.delete()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reads the name fields, trimmed, together with the current photo, ringtone and account. When
     * contactEdit exists, it is copied with the new name info and numbers, so its other fields
     * carry over.
     */
    private fun buildContactEdit(): Contact {
        val numbers = collectPhoneNumbers()
        val nameInfo = NameInfo(
            id = contactEdit?.nameId ?: 0,
            contactId = contactEdit?.nameType ?: 0,
            prefix = binding.etNamePrefix.getTrimmedText(),
            firstName = binding.etFirstName.getTrimmedText(),
            middleName = binding.etMiddleName.getTrimmedText(),
            surname = binding.etSurname.getTrimmedText(),
            suffix = binding.etNameSuffix.getTrimmedText(),
            company = binding.etCompanyName.getTrimmedText(),
            jobTitle = binding.etCompanyTitle.getTrimmedText(),
            photoUri = currentContactPhotoPath,
            ringtone = contactEdit?.nameInfo?.ringtone ?: addContactViewModel?.defaultRingtoneUri.toString(),
            accountName = accountName,
            accountType = accountType
        )

        return if (contactEdit == null) {
            Contact(nameInfo, numbers)
        } else {
            contactEdit!!.copy(
                nameInfo = nameInfo,
                phoneNumbers = numbers
            )
        }
    }

    /**
     * Hides the keyboard, blocks a save of an entirely empty form, then saves in the background.
     */
    private fun onSaveClicked() {
        hideKeyboardSafely()
        val allNameFields = listOf(
            binding.etNamePrefix, binding.etFirstName, binding.etMiddleName, binding.etSurname, binding.etNameSuffix, binding.etCompanyName, binding.etCompanyTitle
        )

        // The form counts as empty only when every name field is empty, no photo is shown and no
        // row holds a non-blank number.
        if (allNameFields.all { it.text.toString().isEmpty() } && currentContactPhotoPath.isEmpty() && collectPhoneNumbers().isEmpty()) {
            showToastFromResource(StringRes.fields_empty, 0)
            return
        }

        contactEdit = buildContactEdit()
        // Save is disabled before the coroutine starts, so a second tap cannot start another save
        // while one is running.
        binding.tvBtnSave.isEnabled = false
        CoroutineScope(Dispatchers.Default).launch {
            SaveContactCoroutine()
            // A failed save leaves the screen open, so Save works again for another try.
            withContext(Dispatchers.Main) { if (!isFinishing) binding.tvBtnSave.isEnabled = true }
        }
    }

    private suspend fun SaveContactCoroutine() {
        // An action not listed here saves nothing and leaves the screen open. saveContact inserts
        // when the contact has no raw id yet and updates it otherwise; its result continuation
        // shows the toast and closes the screen.
        when (intent.action) {
            Intent.ACTION_INSERT -> {
                saveContact(this)

                return
            }

            Intent.ACTION_EDIT -> {
                saveContact(this)
                return
            }

            "add_to_a_contact" -> {
                saveContact(this)
                return
            }

            "create_new_contact" -> {
                saveContact(this)
                return
            }

            "create_new_contact_with_number" -> {
                saveContact(this)
                return
            }

            "edit_contact" -> {
                saveContact(this)

            }
        }
    }

    /**
     * Interstitials are shown only when the screen was opened from inside the app.
     */
    internal fun trackIfNotThirdParty() {
        if (!isThirdPartyIntent) {
            NativeAdsHelper.showInterstitial(this,"CreateContActivity")
        }
    }

    /**
     * Besides the flag and the photo paths, it builds the contact from the current views and hands
     * it to SetContactSuspend in the view model's scope. The view model outlives a configuration
     * change, so the typed data is not lost.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("saveDataCall", true)
        outState.putString("oldPhotoUri", oldPhotoUri)
        outState.putString("cameraPhotoPath", cameraPhotoPath)
        hideKeyboardSafely()
        val contact = buildContactEdit()
        this@CreateNewContactScreen.contactEdit = contact
        addContactViewModel?.let { viewModel -> viewModel.viewModelScope.launch { SetContactSuspend(viewModel, contact) } }
    }

    /**
     * Restores the photo paths so that a camera result or a later save in the recreated screen
     * sees the same values as before.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        oldPhotoUri = savedInstanceState.getString("oldPhotoUri", "")
        cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath", "")
    }

    //RingtonePicker
    private val chooseRingtoneForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 1))

    /**
     * Acts only on an OK result whose extras carry the picked-URI key. A null picked URI is
     * replaced by the view model's default ringtone URI.
     */
    internal fun onRingtonePicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK && result.data != null) {
            val data = result.data
            val extras = data!!.extras ?: return
            if (extras.containsKey(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)) {
                var scannedUri: Uri? = null
                // On Android 13 and later the typed getParcelable overload is used; older versions
                // use the untyped one.
                scannedUri = if (AppConstants.isAndroid13OrLater()) {
                    extras.getParcelable(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, Uri::class.java)
                } else
                    extras.getParcelable(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                if (scannedUri == null) scannedUri = addContactViewModel?.defaultRingtoneUri
                try {
                    setRingtoneUri(scannedUri)
                } catch (e: java.lang.Exception) {
                    showErrorToast(e)
                }
            }
        }
    }

    /**
     * registerForActivityResult must be called before the activity is started. As property
     * initializers these launchers are registered when the activity is constructed.
     */
    private val cameraActionForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 2))

    internal fun onCameraResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // Create a Uri for the crop output
            val sourceUri = File(cameraPhotoPath).toUri()
            // Source and destination are the same file, so the crop screen writes over the
            // captured picture.
            val destinationUri = sourceUri

            // Start crop activity
            startCrop(sourceUri, destinationUri)

        }
    }

    // A picked image goes through the crop screen too, which writes into a new cache file.
    private val imagePickActionForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 3))

    private val cropActionForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ContactResultCallback(this, 0))

    /**
     * The cropped image's URI comes back in the "destinationUri" extra. It becomes the current
     * photo, is written into contactEdit and is shown at once.
     */
    internal fun onPhotoPicked(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            val croppedImageUri = result.data?.getParcelableExtra<Uri>("destinationUri")
            // Handle the cropped image URI here
            if (croppedImageUri != null) {
                currentContactPhotoPath = croppedImageUri.toString()
                contactEdit?.nameInfo?.photoUri = currentContactPhotoPath
                updateContactImage()
            }
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE = 0

        // The forms in which the editor's helper files (SaveContactCoroutine, ContactNumberWatcher,
        // PhoneTypeClickListener, ContactEditorActionListener, CreateContactBackCallback) reach the
        // screen's members.
        internal fun getContactEdit(screen: CreateNewContactScreen) = screen.contactEdit
        internal fun getOldPhotoUri(screen: CreateNewContactScreen) = screen.oldPhotoUri
        internal fun getCurrentContactPhotoPath(screen: CreateNewContactScreen) = screen.currentContactPhotoPath
        internal fun deleteTempFile(screen: CreateNewContactScreen, uri: Uri) = screen.deleteTempFile(uri)
        internal fun addPhoneFieldIfLastFilled(screen: CreateNewContactScreen) = screen.addPhoneFieldIfLastFilled()
        internal fun onPhoneItemCancel(binding: PhoneNumberEditBinding, screen: CreateNewContactScreen) = screen.onPhoneItemCancel(binding)
        /**
         * JvmStatic exposes this as a static method to Java callers as well.
         */
        @JvmStatic
        fun onPhoneNumberEditorAction(screen: CreateNewContactScreen, binding: PhoneNumberEditBinding, actionId: Int) =
            screen.onPhoneNumberEditorAction(binding, actionId)
        @JvmStatic
        fun trackIfNotThirdParty(screen: CreateNewContactScreen) = screen.trackIfNotThirdParty()
    }
}

/** The photo options give their icon before their title. */
private fun RadioItem(id: Int, drawableId: Int, title: String) = model.RadioItem(id, title, drawableId = drawableId)
