package app.dialog

import android.provider.ContactsContract
import android.view.View
import android.widget.PopupWindow
import app.binding.PhoneNumberEditBinding
import com.DravaVio.activity.CreateNewContactScreen
import model.RadioItem

/**
 * One row of the phone type popup: picking it closes the popup and shows the type on the number
 * row. The custom entry first asks for a label, which is then shown (and saved) as the type.
 */
class PhoneTypeSelector(
    private val item: RadioItem,
    private val screen: CreateNewContactScreen,
    private val phoneBinding: PhoneNumberEditBinding,
    private val popupWindow: PopupWindow
) : View.OnClickListener {

    override fun onClick(view: View) {
        popupWindow.dismiss()
        if (item.id == ContactsContract.CommonDataKinds.Phone.TYPE_CUSTOM) {
            CustomLabelDialog(screen) { label -> screen.setPhoneTypeText(phoneBinding, label) }
        } else {
            screen.setPhoneTypeText(phoneBinding, item.title)
        }
    }
}
