package com.DravaVio.helper

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Key tones of the dial pad: startTone plays the DTMF tone of a key (0-9, * and #) until stopTone.
 */
class ToneGeneratorHelper(private val context: Context) {

    private val toneGenerator = ToneGenerator(AudioManager.STREAM_DTMF, TONE_VOLUME)

    fun startTone(key: Char) {
        val tone = when (key) {
            '0' -> ToneGenerator.TONE_DTMF_0
            '1' -> ToneGenerator.TONE_DTMF_1
            '2' -> ToneGenerator.TONE_DTMF_2
            '3' -> ToneGenerator.TONE_DTMF_3
            '4' -> ToneGenerator.TONE_DTMF_4
            '5' -> ToneGenerator.TONE_DTMF_5
            '6' -> ToneGenerator.TONE_DTMF_6
            '7' -> ToneGenerator.TONE_DTMF_7
            '8' -> ToneGenerator.TONE_DTMF_8
            '9' -> ToneGenerator.TONE_DTMF_9
            '*' -> ToneGenerator.TONE_DTMF_S
            '#' -> ToneGenerator.TONE_DTMF_P
            else -> return
        }
        toneGenerator.startTone(tone)
    }

    fun stopTone() {
        toneGenerator.stopTone()
    }

    companion object {
        /** Volume of the key tones, on ToneGenerator's 0..100 scale. */
        private const val TONE_VOLUME = 80
    }
}
