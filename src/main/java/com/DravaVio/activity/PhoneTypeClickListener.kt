/*
 * Handles taps on a phone row of the new-contact form, with the constructor's argument order
 * deciding the kind. Binding first gives the cancel action, which delegates to the screen. Screen
 * first opens a drop-down listing nine phone types. Each type becomes a text row whose click goes
 * to a PhoneTypeSelector, which receives the item, the screen, this row's binding and the popup
 * window itself. The list is rebuilt and re-inflated on every tap.
 */
package com.DravaVio.activity

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatTextView
import app.binding.PhoneNumberEditBinding
import app.dialog.PhoneTypeSelector
import com.DravaVio.activity.AppResources
import model.RadioItem

internal class PhoneTypeClickListener private constructor(
    private val type: Int,
    private val screen: CreateNewContactScreen,
    private val binding: PhoneNumberEditBinding
) : View.OnClickListener {

    constructor(
        binding: PhoneNumberEditBinding,
        screen: CreateNewContactScreen
    ) : this(1, screen, binding)

    constructor(
        screen: CreateNewContactScreen,
        binding: PhoneNumberEditBinding
    ) : this(0, screen, binding)

    override fun onClick(view: View) {
        when (type) {
            1 -> CreateNewContactScreen.onPhoneItemCancel(binding, screen)
            else -> {
                // Every item is built with the same value 0, whatever type the row currently
                // shows.
                val selectedType = 0
                val restorePhoneType = binding

                // Items pair a numeric type id with its label in display order: mobile 2, home 1,
                // work 3, main 12, work fax 4, home fax 5, pager 6, other 7 and custom 0. Each
                // item uses drawable id 12.
                val radioItems = screen.run {
                    arrayListOf(
                        RadioItem(
                            2,
                            selectedType,
                            getString(AppResources.StringRes.str_mobile),
                            12
                        ),
                        RadioItem(
                            1,
                            selectedType,
                            getString(AppResources.StringRes.str_home),
                            12
                        ),
                        RadioItem(
                            3,
                            selectedType,
                            getString(AppResources.StringRes.str_work),
                            12
                        ),
                        RadioItem(
                            12,
                            selectedType,
                            getString(AppResources.StringRes.str_main_number),
                            12
                        ),
                        RadioItem(
                            4,
                            selectedType,
                            getString(AppResources.StringRes.str_work_fax),
                            12
                        ),
                        RadioItem(
                            5,
                            selectedType,
                            getString(AppResources.StringRes.str_home_fax),
                            12
                        ),
                        RadioItem(
                            6,
                            selectedType,
                            getString(AppResources.StringRes.str_pager),
                            12
                        ),
                        RadioItem(
                            7,
                            selectedType,
                            getString(AppResources.StringRes.str_other),
                            12
                        ),
                        RadioItem(
                            0,
                            selectedType,
                            getString(AppResources.StringRes.str_custom),
                            12
                        )
                    )
                }

                val inflater = LayoutInflater.from(view.context)
                // Width -2 is the wrap-content layout value, the height is fixed at 800 pixels,
                // and the window is focusable.
                val popupWindow = PopupWindow(
                    inflater.inflate(AppResources.LayoutRes.popup_custom_layout, null),
                    -2,
                    800,
                    true
                ).apply {
                    // The popup layout must contain popup_layout; the non-null assertion throws if
                    // it does not.
                    val linearLayout = contentView.findViewById<LinearLayout>(AppResources.ViewIds.popup_layout)!!

                    // Each row is inflated with attachToRoot false, so it takes the container's
                    // layout params but is added explicitly, keeping the list's order.
                    radioItems.forEach { radioItem ->
                        val textView =
                            inflater.inflate(AppResources.LayoutRes.item_phone_type_view, linearLayout, false)

                        textView.findViewById<AppCompatTextView>(AppResources.ViewIds.tv_main_title)!!.text =
                            radioItem.title
                        // Here this is the PopupWindow from the apply block, not the click
                        // listener.
                        textView.setOnClickListener(
                            PhoneTypeSelector(
                                radioItem,
                                screen,
                                restorePhoneType,
                                this
                            )
                        )
                        linearLayout.addView(textView)
                    }
                }
                // The drop-down is anchored below the tapped view.
                popupWindow.showAsDropDown(view)
            }
        }
    }
}

/** Argument order of the type rows: id, value, title, drawable id; the popup reads only id and title. */
private fun RadioItem(id: Int, value: Any, title: String, drawableId: Int) = model.RadioItem(id, title, value, drawableId)
