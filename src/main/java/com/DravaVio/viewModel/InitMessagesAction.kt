package com.DravaVio.viewModel

import android.app.Application
import app.resources.StringRes
import com.DravaVio.extensions.blockedDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.QuickMessage

class InitMessagesAction(private val viewModel: QuickMsgViewModel) {
    suspend operator fun invoke(){
        val application = viewModel.getApplication<Application>()
        withContext(Dispatchers.Default) {
            // replaceExisting = true makes the reset replace what is already stored. It runs on
            // Dispatchers.Default.
            seedQuickMessages(application, replaceExisting = true)
        }
    }
}

/**
 * Stores the default quick replies (not custom, not edited). With replaceExisting every stored
 * message is deleted first; without it the defaults are added only while no message is stored.
 */
internal suspend fun seedQuickMessages(application: Application, replaceExisting: Boolean) {
    val dao = application.blockedDao
    if (replaceExisting) {
        dao.deleteAllQuickMessages()
    } else if (dao.getMessages().isNotEmpty()) {
        return
    }
    val defaults = listOf(
        StringRes.can_you_call_later,
        StringRes.i_am_sorry_i_cant_answer_the_phone_right_now,
        StringRes.i_can_t_talk_right_now,
        StringRes.i_ll_call_you_back,
        StringRes.please_text_me,
    ).map { QuickMessage(0, application.getString(it), false, false) }
    dao.addQuickMessages(defaults)
}
