/*
 * Checks the app-language choice. AppLanguageScreen stores the picked code in the preferences,
 * finishes with RESULT_OK, and later screens are created with that locale. On a first run,
 * applyAppLocale stores the device language when it is supported, otherwise en. The tests change
 * the JVM default locale, so it is put back after each test.
 */
package com.DravaVio.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.resources.ViewIds
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.extensions.getAppPreferences
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class AppLanguageScreenTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read when the test instance is built, before any test changes the default.
     */
    private val deviceLocale = Locale.getDefault()

    @After
    fun restoreLocale() = Locale.setDefault(deviceLocale)

    @Test
    fun pickedLanguageIsStoredAndEveryLaterScreenUsesIt() {
        // opened from the settings row
        val c = Robolectric.buildActivity(AppLanguageScreen::class.java, Intent(app, AppLanguageScreen::class.java)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val rv = c.get().findViewById<RecyclerView>(ViewIds.recyclerView_lang)!!
        rv.measure(1080, 5000); rv.layout(0, 0, 1080, 5000)
        // first open: the device language (en) was stored and is marked
        val en = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.VISIBLE, en.findViewById<View>(ViewIds.img_select_btn)!!.visibility)
        // Adapter position 2 is the row that stores "fr".
        rv.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertEquals("fr", app.getAppPreferences().appLanguage)
        assertTrue(c.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).resultCode)

        for (screen in listOf(SettingsScreen::class.java, IntroScreen::class.java, LaunchScreen::class.java)) {
            // create() is enough here, because the locale is asserted on each activity's resources
            // configuration.
            val a = Robolectric.buildActivity(screen, Intent(app, screen)).create().get()
            assertEquals(screen.simpleName, "fr", a.resources.configuration.locales[0].language)
        }
        // the next screen shows its own text in French
        val settings = Robolectric.buildActivity(SettingsScreen::class.java, Intent(app, SettingsScreen::class.java)).setup().get()
        assertEquals("Paramètres", settings.supportActionBar!!.title)
    }

    @Test
    fun firstRunTakesTheDeviceLanguageOnlyWhenSupported() {
        // Swedish is expected to be unsupported, so the first call falls back to en and stores it.
        Locale.setDefault(Locale.forLanguageTag("sv-SE"))
        assertEquals("en", app.applyAppLocale().resources.configuration.locales[0].language)
        assertEquals("en", app.getAppPreferences().appLanguage)
        // once stored, a later device language is ignored
        Locale.setDefault(Locale.GERMANY)
        assertEquals("en", app.applyAppLocale().resources.configuration.locales[0].language)

        // Clearing the stored value makes the next call a first run again, so a supported device
        // language (es) is taken and stored.
        app.getAppPreferences().appLanguage = null
        Locale.setDefault(Locale.forLanguageTag("es-ES"))
        assertEquals("es", app.applyAppLocale().resources.configuration.locales[0].language)
        assertEquals("es", app.getAppPreferences().appLanguage)
    }
}
