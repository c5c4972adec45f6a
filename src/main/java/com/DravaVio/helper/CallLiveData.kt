package com.DravaVio.helper

import androidx.lifecycle.MutableLiveData

/**
 * Holds shared, app-wide LiveData references for tracking call information.
 *
 * ### Components
 * - [callStateChange]: LiveData notifying whenever the current call state changes.
 * - [callChildrenChange]: LiveData notifying when the child calls of the main call change.
 * - [callAudioStateChange]: LiveData notifying when the call audio state changes, created on first use.
 *
 */

object CallLiveData {
   /**
    * Typed Any, so observers get no compile-time check on what is posted.
    */
   val callStateChange = MutableLiveData<Any>()
  val callChildrenChange = MutableLiveData<Any>()
  /**
   * Lazy, so this LiveData is only created on first access and is then shared app-wide.
   */
  val callAudioStateChange by lazy { MutableLiveData<Any>() }
}
