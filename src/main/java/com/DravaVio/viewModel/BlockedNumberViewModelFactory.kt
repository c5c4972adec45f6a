package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.ViewModelProvider

/**
 * The one factory every screen passes to ViewModelProvider: builds any AndroidViewModel of this
 * package through its (Application) constructor.
 */
class BlockedNumberViewModelFactory(application: Application) :
    ViewModelProvider.AndroidViewModelFactory(application)
