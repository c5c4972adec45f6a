/*
 * Launches outside activities from the application context: a browser for the privacy policy link,
 * the store app on this package's listing, and a share chooser carrying a store link. Every intent
 * gets FLAG_ACTIVITY_NEW_TASK because it is started from the Application rather than an Activity.
 * Failures show a toast or are only logged.
 */
package com.DravaVio.viewModel

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.lifecycle.AndroidViewModel
import com.DravaVio.R
import com.DravaVio.extensions.showToastOnMain

class AppActionsViewModel(private val myApplication: Application) : AndroidViewModel(myApplication) {

    fun openPrivacyPolicy() {
        val privacyPolicy = myApplication.resources.getString(R.string.privacy_policy_link)
        val privacyPolicyUri = Uri.parse(privacyPolicy)
        val intent = Intent(Intent.ACTION_VIEW, privacyPolicyUri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            myApplication.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val msg = myApplication.getString(R.string.str_alert_browser_not_installed_on_your_device)
            myApplication.showToastOnMain(Toast.LENGTH_SHORT, msg)
        }
    }

    fun openMarketPage() {
        val uri = Uri.parse("market://details?id=com.DravaVio")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            myApplication.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            val msg = myApplication.getString(R.string.str_unable_to_find_market_app)
            myApplication.showToastOnMain(Toast.LENGTH_LONG, msg)
        }
    }

    fun shareApp() {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, myApplication.resources.getString(R.string.app_name))
                val shareMsg = myApplication.getString(R.string.str_share_msg, myApplication.getString(R.string.app_name))
                putExtra(Intent.EXTRA_TEXT, "$shareMsg https://play.google.com/store/apps/details?id=com.DravaVio")
            }

            // The flag goes on the chooser because the chooser is the intent actually started.
            myApplication.startActivity(
                Intent.createChooser(shareIntent, "choose one").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: Exception) {
            // A failed share is only logged, and the user sees no message.
            e.printStackTrace()
        }
    }
}
