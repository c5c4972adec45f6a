/*
 * Lets the user pick one of a contact's numbers as the default and reports the choice either once
 * or always. Construction posts showDialog to the UI thread. showDialog copies and sorts the
 * numbers into a LinkedHashSet and draws one radio row per entry. It passes that same set to
 * selectNumber, confirmOnce and confirmAlways. selectNumber moves the isPrimary flag within the
 * set and redraws the rows. The two confirm methods check that some entry is primary, then close
 * the dialog and pass the set to the matching callback.
 */
package app.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.Toast
import com.DravaVio.extensions.getPhoneTypeLabel
import app.binding.RadioDefaultCallItemBinding
import app.binding.SetDefaultCallDialogBinding
import model.Contact
import model.PhoneNumber
import app.resources.LayoutRes
import app.resources.StringRes
import app.resources.StyleRes

class DefaultNumberDialog(
  private val activity: Activity,
  contact: Contact?,
  private val title: String,
  private val cancel: String,
  private val ok: String,
  private val callbackOnce: (LinkedHashSet<PhoneNumber>) -> Unit,
  private val callbackAlways: (LinkedHashSet<PhoneNumber>) -> Unit) {

  private val binding = SetDefaultCallDialogBinding.inflate(activity.layoutInflater)
  /**
   * Stays null until showDialog runs on the UI thread, so dismiss calls made before then do
   * nothing.
   */
  private var dialog: Dialog? = null

  init {
    // Builds the dialog on the UI thread; called from the main thread, showDialog runs at once.
    activity.runOnUiThread { showDialog(contact) }
  }

  fun confirmAlways(tempNumbers: LinkedHashSet<PhoneNumber>) {
    // An empty set, or one with no primary entry, shows a toast and keeps the dialog open. After
    // showDialog, any non-empty set already has a primary entry.
    val store = if (tempNumbers.isNotEmpty()) {
      tempNumbers.any { it.isPrimary }
    } else false

    if (!store) {
      Toast.makeText(activity, activity.getString(StringRes.str_toast_number_select), Toast.LENGTH_SHORT).show()
      return
    }

    dialog?.dismiss()
    callbackAlways(tempNumbers)
  }

  fun selectNumber(tempNumbers: LinkedHashSet<PhoneNumber>, selected: PhoneNumber, selectedBinding: RadioDefaultCallItemBinding) {
    // Clearing every flag first leaves exactly one primary entry: the one that was tapped.
    tempNumbers.forEach { it.isPrimary = false }
    selected.isPrimary = true
    selectedBinding.radioButton.isChecked = true

    // Rows are found by index, which relies on the holder's children being in the set's iteration
    // order; showDialog adds them in that order.
    tempNumbers.forEachIndexed { index, number ->
      val view = binding.lyNumbersHolder.getChildAt(index)
      val rbinding = RadioDefaultCallItemBinding.bind(view)
      rbinding.radioButton.isChecked = number.isPrimary
      rbinding.contactNumberType.text =
        if (number.isPrimary) {
          getPhoneTypeLabel(activity, number.type, number.label) + activity.getString(StringRes.str_default)
        } else {
          getPhoneTypeLabel(activity, number.type, number.label)
        }
    }
  }

  private fun showDialog(contact: Contact?) {
    dialog = Dialog(activity, StyleRes.CustomDialogTheme)
    dialog!!.setContentView(binding.root)
    dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog!!.setCanceledOnTouchOutside(true)
    dialog?.show()

    binding.tvTitle.text = title
    binding.tvCancel.text = cancel
    binding.tvDelete.text = ok

    // The list holds copy() results, so the isPrimary changes made in this dialog go to those
    // entries. A null contact or a null number list gives an empty set.
    val groupedNumbers = contact?.phoneNumbers?.map { it.copy() }
    // sortedByDescending is stable, so primary numbers come first and the rest keep their order;
    // toMutableSet returns a LinkedHashSet, which keeps that order.
    val tempNumbers = (groupedNumbers?.sortedByDescending { it.isPrimary }?.toMutableSet()
      ?: LinkedHashSet<PhoneNumber>()) as LinkedHashSet<PhoneNumber>

    with(binding) {
      lyNumbersHolder.removeAllViews()
      if (tempNumbers.isNotEmpty()) {
        // Forces a default. For example, numbers A, B, C with none primary make A the default.
        tempNumbers.first().isPrimary = true
        tempNumbers.forEachIndexed { index, number ->
          val rbinding = RadioDefaultCallItemBinding.bind(
            activity.layoutInflater.inflate(LayoutRes.item_radio_default_call, lyNumbersHolder, false))
          lyNumbersHolder.addView(rbinding.root)
          rbinding.contactNumber.text = number.value
          rbinding.radioButton.isChecked = number.isPrimary

          if (number.isPrimary) {
            rbinding.contactNumberType.text = getPhoneTypeLabel(activity, number.type, number.label) + activity.getString(
              StringRes.str_default)
          } else {
            rbinding.contactNumberType.text = getPhoneTypeLabel(activity, number.type, number.label)
          }

          rbinding.root.setOnClickListener { selectNumber(tempNumbers, number, rbinding) }
        }
      }

      // Cancel reports a one-time choice. tvDelete shows the ok text and saves the choice for
      // always.
      tvCancel.setOnClickListener { confirmOnce(tempNumbers) }
      tvDelete.setOnClickListener { confirmAlways(tempNumbers) }
    }
  }

  fun confirmOnce(tempNumbers: LinkedHashSet<PhoneNumber>) {
    val store: Boolean = if (tempNumbers.isNotEmpty()) {
      tempNumbers.any { it.isPrimary }
    } else false
    if (!store) {
      Toast.makeText(activity, activity.getString(StringRes.str_toast_number_select), Toast.LENGTH_SHORT).show()
      return
    }

    dialog?.dismiss()
    callbackOnce(tempNumbers)
  }
}
