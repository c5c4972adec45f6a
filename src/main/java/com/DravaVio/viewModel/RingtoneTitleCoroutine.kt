package com.DravaVio.viewModel

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import app.resources.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Looks up the title of the contact's ringtone off the main thread and publishes it; a ringtone
 * that cannot be read shows the system default title.
 */
suspend fun RingtoneTitleCoroutine(context: Context, uri: Uri, viewModel: ContactInfoViewModel) {
    val title = withContext(Dispatchers.IO) {
        RingtoneManager.getRingtone(context, uri)?.getTitle(context)
    }
    viewModel.ringtoneTitle.value = title ?: context.getString(StringRes.str_system_default)
}
