package com.DravaVio.extensions

import android.content.Context
import com.DravaVio.helper.PreferenceConfig

/** The app's preferences, under the name most callers use (the same as getPreferenceConfig). */
fun Context.getAppPreferences(): PreferenceConfig = getPreferenceConfig()
