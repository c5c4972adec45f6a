/*
 * Gson type token that captures List<? extends SpeedDialItem>, so a stored list can be read back
 * with its element type.
 */
package com.DravaVio.helper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.SpeedDialItem;

public final class PreferenceConfig$getSpeedDialValues$speedDialType$1 extends TypeToken<List<? extends SpeedDialItem>> {
}
