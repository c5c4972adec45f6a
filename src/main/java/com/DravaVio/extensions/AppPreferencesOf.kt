package com.DravaVio.extensions

import android.content.Context
import com.DravaVio.helper.PreferenceConfig

/** The plain call form of Context.getAppPreferences(); a file of its own, as both have one JVM signature. */
fun getAppPreferences(context: Context): PreferenceConfig = context.getPreferenceConfig()
