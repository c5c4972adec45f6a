/*
 * Filters SelectContactScreen's list as the user types. Each text change is stored in the view
 * model's filterText before refreshFilter runs. The clear button replaces the search icon while
 * any text is present.
 */
package com.DravaVio.activity

import android.text.Editable
import android.text.TextWatcher
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show

class SelectContactSearchWatcher(private val screen: SelectContactScreen) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // A null view model skips filtering, but the icons still toggle.
        screen.selectContactViewModel?.apply {
            filterText = s.toString()
            refreshFilter()
        }
        if (!s.isNullOrEmpty()) {
            screen.binding.lyClear.show()
            screen.binding.lySearch.hide()
        } else {
            screen.binding.lyClear.hide()
            screen.binding.lySearch.show()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

}
