/*
 * Builds the five intro pages on a background dispatcher and publishes them through introData.
 * Each page pairs a page number and image with a title and description. The text comes from a
 * context with the app locale applied.
 */
package com.DravaVio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.resources.DrawableRes
import app.resources.StringRes
import com.DravaVio.extensions.applyAppLocale
import com.DravaVio.model.IntroDataModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IntroViewModel(private val myApplication: Application) : AndroidViewModel(myApplication) {

    /**
     * Internal so that package-level code can post to it; the UI observes introData.
     */
    internal val introDataMutable = MutableLiveData<ArrayList<IntroDataModel>>()
    val introData: LiveData<ArrayList<IntroDataModel>> = introDataMutable

    private var currentJob: Job? = null

    /**
     * A repeat call cancels a build that is still running before starting a new one.
     */
    fun loadIntroPages() {
        currentJob?.cancel()
        currentJob = viewModelScope.launch(Dispatchers.Default) {
            // Strings are read through the context returned by applyAppLocale rather than through
            // myApplication directly.
            val context = myApplication.applyAppLocale()
            val introData = arrayListOf<IntroDataModel>()

            // The first argument runs from 1 to 5, and the order of the adds is the order in which
            // the pages appear in the list.
            introData.add(
                IntroDataModel(
                    1,
                    DrawableRes.img_intro_1,
                    context.getString(StringRes.str_intro_title_1),
                    context.getString(StringRes.str_intro_desc_1)
                )
            )

            introData.add(
                IntroDataModel(
                    2,
                    DrawableRes.img_intro_2,
                    context.getString(StringRes.str_intro_title_2),
                    context.getString(StringRes.str_intro_desc_2)
                )
            )

            introData.add(
                IntroDataModel(
                    3,
                    DrawableRes.img_intro_3,
                    context.getString(StringRes.str_intro_title_3),
                    context.getString(StringRes.str_intro_desc_3)
                )
            )

            introData.add(
                IntroDataModel(
                    4,
                    DrawableRes.img_intro_4,
                    context.getString(StringRes.str_intro_title_4),
                    context.getString(StringRes.str_intro_desc_4)
                )
            )

            introData.add(
                IntroDataModel(
                    5,
                    DrawableRes.img_intro_5,
                    context.getString(StringRes.str_intro_title_5),
                    context.getString(StringRes.str_intro_desc_5)
                )
            )
            // postValue hands the list to the main thread asynchronously, so observers receive it
            // after this block has queued it.
            withContext(Dispatchers.Main) {
                introDataMutable.postValue(introData)
            }
        }
    }
}
