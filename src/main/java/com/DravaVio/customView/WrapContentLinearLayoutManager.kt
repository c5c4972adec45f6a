package com.DravaVio.customView

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * All four constructor arguments pass unchanged to LinearLayoutManager; only
 * supportsPredictiveItemAnimations differs.
 */
class WrapContentLinearLayoutManager(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int,
    defStyleRes: Int
) : LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {
    override fun supportsPredictiveItemAnimations(): Boolean {
        return false
    }
}
