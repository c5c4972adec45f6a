/*
 * Shows the user's quick messages in a list and lets them add, edit, delete or reset them.
 * onCreate sets up the edge-to-edge layout and toolbar, then gets QuickMsgViewModel and observes
 * its dataQuickMsgLive so that each emitted list goes to showMessages. Menu items, the add and
 * edit dialogs and the adapter's delete callback each launch an action object in the view model's
 * scope instead of changing the adapter directly. New contents reach the screen through the
 * observed LiveData.
 */
package com.DravaVio.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.core.graphics.Insets
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.binding.MessagesBinding
import com.DravaVio.adapter.QuickMessageAdapter
import com.DravaVio.extensions.isDarkTheme
import com.DravaVio.extensions.toArrayListCopy
import com.DravaVio.helper.AnalyticsLogger
import com.DravaVio.viewModel.BlockedNumberViewModelFactory
import com.DravaVio.viewModel.DeleteMessageAction
import com.DravaVio.viewModel.InitMessagesAction
import com.DravaVio.viewModel.InsertMessageAction
import com.DravaVio.viewModel.QuickMsgUpdateCoroutine
import com.DravaVio.viewModel.QuickMsgViewModel
import app.dialog.CustomMessageDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.QuickMessage

class QuickMessageActivity : BaseScreen() {

    private lateinit var binding: MessagesBinding
    private lateinit var quickMsgViewModel: QuickMsgViewModel
    /**
     * Built when the activity is constructed and registered in onCreate, so the toolbar's up
     * button, which forwards to the dispatcher, also goes through it.
     */
    private val backPressedCallback = QuickMessageBackHandler(this)

    /**
     * BaseScreen hooks that need no handling on this screen.
     */
    override fun onPermissionsGranted() {
        // no-op
    }

    override fun onPermissionsDenied() {
        // no-op
    }

    override fun onPermissionsMissing() {
        // no-op
    }

    override fun onDefaultDialerMissing() {
        // no-op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // In dark theme both bars get the dark style. Otherwise auto lets the system choose light
        // or dark icons, with the screen background as both scrims.
        val systemBarStyle = if (isDarkTheme()) {
            SystemBarStyle.dark(getColor(com.DravaVio.R.color.color_screen_bg))
        } else {
            SystemBarStyle.auto(
                getColor(com.DravaVio.R.color.color_screen_bg),
                getColor(com.DravaVio.R.color.color_screen_bg),
            )
        }
        enableEdgeToEdge(systemBarStyle)

        binding = MessagesBinding.inflate(layoutInflater)
        setContentView(binding.getRootView())
        // Pads the root by the combined system-bar and cutout insets, then returns CONSUMED so
        // child views do not apply them again. For example, a 24px status bar and a 48px
        // navigation bar give top padding 24 and bottom padding 48.
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(
            binding.main,
            OnApplyWindowInsetsListener { v, insets ->
                val systemBars: Insets =
                    insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            },
        )

        AnalyticsLogger.logEvent(this, "QuickMsg_onCreate")
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(com.DravaVio.R.drawable.ic_back)
        supportActionBar?.setTitle(getString(com.DravaVio.R.string.str_title_quick_msg))

        val appViewModelFactory =
            BlockedNumberViewModelFactory(this.getApplication())
        // Scoped to this activity, so a recreated activity gets the same view model, and its new
        // observer receives the current list.
        quickMsgViewModel = ViewModelProvider(this, appViewModelFactory)
            .get<QuickMsgViewModel>(QuickMsgViewModel::class.java)
        quickMsgViewModel.dataQuickMsgLive.observe(this) { list ->
            showMessages(list)
        }

        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(com.DravaVio.R.menu.menu_quick_msg, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.getItemId()

        if (itemId == android.R.id.home) {
            // Routes up through the dispatcher so it follows the same path as system back,
            // including backPressedCallback.
            onBackPressedDispatcher.onBackPressed()
            return true
        } else if (itemId == com.DravaVio.R.id.menu_reset) {
            // The reset result shows up through the observed LiveData, not through a return value.
            quickMsgViewModel.viewModelScope.launch { InitMessagesAction(quickMsgViewModel).invoke() }
            return true
        } else if (itemId == com.DravaVio.R.id.menu_add) {
            // A null initial text opens the dialog empty. The entered text is passed to
            // addMessage.
            CustomMessageDialog(this, null) { text -> addMessage(text) }
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    internal fun addMessage(text: String) {
        quickMsgViewModel.viewModelScope.launch {
            InsertMessageAction(quickMsgViewModel, QuickMessage(0, text, true, false)).invoke()
        }
    }

    internal fun removeMessage(msg: QuickMessage) {
        // Runs on Dispatchers.Default, whereas insert stays on viewModelScope's main dispatcher.
        quickMsgViewModel.viewModelScope.launch(Dispatchers.Default) {
            DeleteMessageAction(quickMsgViewModel, msg).invoke()
        }
    }

    internal fun showMessages(messages: List<QuickMessage>?) {
        var adapter: QuickMessageAdapter
        // The adapter is created on the first emission with an empty list. Later emissions reuse
        // it, so the animator and cache settings are applied once.
        if (binding.recyclerViewMsg.getAdapter() == null) {
            // Tapping a message opens the edit dialog for it
            val clickListener: (QuickMessage) -> Unit = { msg ->
                CustomMessageDialog(this, msg.message) { text -> updateMessageText(msg, text) }
            }

            val deleteyClick = { msg: QuickMessage ->
                removeMessage(msg)
            }

            adapter = QuickMessageAdapter(
                ArrayList<QuickMessage>(),
                false,
                clickListener,
                deleteyClick,
            )

            binding.recyclerViewMsg.setItemAnimator(DefaultItemAnimator())
            // Keeps up to ten off-screen item views bound for quick reuse when scrolling back.
            binding.recyclerViewMsg.setItemViewCacheSize(10)
            binding.recyclerViewMsg.setAdapter(adapter)
        } else {
            adapter = binding.recyclerViewMsg.getAdapter() as QuickMessageAdapter
        }
        // Each emission replaces the adapter's contents with the new list.
        adapter.updateMessages(messages!!.toArrayListCopy())
    }

    private fun updateMessageText(inputMsg: QuickMessage, text: String) {
        // The edit builds a new message from the tapped one with the dialog's text and passes it
        // to QuickMsgUpdateCoroutine on Dispatchers.Default.
        val msg = inputMsg.copyWithMessage(text)
        quickMsgViewModel.viewModelScope.launch(Dispatchers.Default) {
            QuickMsgUpdateCoroutine(quickMsgViewModel, msg)
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
