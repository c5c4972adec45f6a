/*
 * Holds up to five untyped arguments and an integer kind, and when run casts the arguments back
 * and makes the call that the kind selects. The secondary constructor fixes kind to 1 and reorders
 * its arguments into the slots that branch reads. Kind 0 shows a BlockDialog with four strings,
 * and kind 1 fills a phone row of CreateNewContactScreen. Kinds 2, 3, 4 and every other value
 * forward the five slots to static methods of AppLovin and InMobi SDK classes.
 */
package app.dialog

import android.app.Activity
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import app.binding.ContactObserver
import com.DravaVio.activity.ContactEditorActionListener
import com.DravaVio.activity.CreateNewContactScreen
import com.DravaVio.activity.ContactNumberWatcher
import com.DravaVio.activity.PhoneTypeClickListener
import com.DravaVio.extensions.getPhoneTypeLabel
import com.applovin.impl.ca
import com.applovin.impl.h2_2
import com.applovin.impl.mediation.MediationServiceImpl
import com.applovin.impl.t2_2
import com.applovin.impl.z0_2
import com.applovin.sdk.AppLovinAd
import com.inmobi.media.i2_2
import com.inmobi.media.n2_2
import com.inmobi.media.o2_2

/** Runs one of several deferred actions, chosen by [kind], with the stored arguments. */
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {

    /**
     * Argument mapping: requestCode goes to first, id to second, description to third, activity to
     * fourth and holder to fifth.
     */
    constructor(
        requestCode: Int?,
        activity: CreateNewContactScreen,
        holder: ContactObserver,
        id: String?,
        description: String?
    ) : this(requestCode, id, description, activity, holder, 1)

    /**
     * Each slot must hold the type its branch casts to, or run throws ClassCastException; kind 0
     * and the activity and holder of kind 1 use non-null casts, so null there throws too.
     */
    override fun run() {

        when (kind) {

            // Fill a phone number row of CreateNewContactScreen
            1 -> {
                val requestCode = first as Int?
                val activity = fourth as CreateNewContactScreen
                val holder = fifth as ContactObserver
                val id = second as String?
                val description = third as String?

                if (requestCode != null) {
                    // A non-null requestCode requires description to be non-null as well; with no
                    // requestCode the label is built for type 2 instead.
                    holder.contactNumberType.text = getPhoneTypeLabel(activity, requestCode, description!!)
                } else {
                    holder.contactNumberType.text = getPhoneTypeLabel(activity, 2, "")
                }

                val t0 = ContactNumberWatcher(activity, holder)
                holder.itemEditText.removeTextChangedListener(t0)
                // The new watcher is attached only after setText, so loading the stored number
                // does not fire it.
                holder.itemEditText.setText(id)
                holder.itemEditText.addTextChangedListener(t0)
                holder.itemEditText.setOnEditorActionListener(ContactEditorActionListener(activity, holder))

                holder.llPhoneType.setOnClickListener(PhoneTypeClickListener(activity, holder))
                // The same listener class serves both views; the argument order picks which
                // constructor is used.
                holder.tvCancel.setOnClickListener(PhoneTypeClickListener(holder, activity))

                // Runs only after the row has been fully wired.
                activity.updateCancelButtons()
            }

            0 -> (first as BlockDialog).show(
                second as String,
                third as String,
                fourth as String,
                fifth as String
            )

            3 -> MediationServiceImpl.d(
                first as MediationServiceImpl?,
                second as t2_2?,
                third as com.applovin.impl.mediation.h_2?,
                fourth as Activity?,
                fifth as com.applovin.impl.mediation.ads.a_2.a_3?
            )

            4 -> z0_2.e(
                first as z0_2?,
                second as View?,
                third as FrameLayout?,
                fourth as ViewTreeObserver?,
                fifth as ca?
            )

            // Kind 2; any kind other than 0 to 4, such as 5 or -1, reaches the else branch below.
            2 -> h2_2.b(
                first as h2_2?,
                second as androidx.lifecycle.u_2?,
                third as AppLovinAd?,
                fourth as ViewGroup?,
                fifth as Activity?
            )

            else -> n2_2.a(
                first as n2_2?,
                second as i2_2?,
                third as Handler?,
                fourth as o2_2?,
                fifth as WebView?
            )
        }
    }
}
