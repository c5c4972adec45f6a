/*
 * Binds one CallHistory entry into a recent-call row, using shared state from the owning
 * CallHistoryAdapter: its activity for resources and Glide, its red and icon colors, and whether
 * several SIMs are available. The entry's numeric type picks the icon, tint and label. Its start
 * timestamp gives the shown time, its duration the elapsed text, and its SIM id the SIM icon.
 */
package com.DravaVio.adapter

import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.DravaVio.extensions.formatTimestamp
import com.DravaVio.extensions.getCallTypeDrawable
import com.DravaVio.extensions.hide
import com.DravaVio.extensions.show
import app.binding.RecentCallItemBinding
import model.CallHistory
import app.resources.DrawableRes
import app.resources.StringRes
import java.util.Locale

class CallLogViewHolder(private val adapter: CallHistoryAdapter, private val binding: RecentCallItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(callHistory: CallHistory) {
        val drawable = adapter.getActivity().getCallTypeDrawable(callHistory.type)
        // The drawable is already resolved, so Glide only delivers it with a cross-fade and writes
        // nothing to the disk cache.
        Glide
            .with(adapter.getActivity())
            .`as`(Drawable::class.java)
            .load(drawable)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imgRecentType)

        // Type 3 is the value labelled as a missed call below, and it is tinted red; every other
        // type uses the adapter's icon color.
        if (callHistory.type == 3) {
            binding.imgRecentType.setColorFilter(adapter.textColorRed)
        } else {
            binding.imgRecentType.setColorFilter(adapter.iconColor)
        }

        // Types 6 and 7 share the blocked label; any type outside 1 to 7 leaves the label empty.
        binding.tvCallType.text = when (callHistory.type) {
            1 -> adapter.getActivity().getString(StringRes.str_incoming_call)
            2 -> adapter.getActivity().getString(StringRes.str_outgoing_call)
            3 -> adapter.getActivity().getString(StringRes.str_missed_call)
            4 -> adapter.getActivity().getString(StringRes.str_voicemail_call)
            5 -> adapter.getActivity().getString(StringRes.str_rejected_call)
            6 -> adapter.getActivity().getString(StringRes.str_blocked_call)
            7 -> adapter.getActivity().getString(StringRes.str_blocked_call)
            else -> ""
        }

        binding.tvCallNumber.text = callHistory.phoneNumber
        val (date, time) = formatTimestamp(callHistory.startTS)
        binding.tvCallTime.text = time

        // Duration as mm:ss, or hh:mm:ss from one hour on
        val duration = callHistory.duration
        val builder = StringBuilder(8)
        // For example, 3725 seconds gives hours 1, minutes 2 and seconds 5, so the text is
        // 01:02:05; 125 seconds skips the hour part and gives 02:05.
        val hours = duration / 3600
        val minutes = duration % 3600 / 60
        val seconds = duration % 60
        if (duration >= 3600) {
            builder.append(String.format(Locale.getDefault(), "%02d", hours))
            builder.append(":")
        }
        val durationText = builder.append(String.format(Locale.getDefault(), "%02d", minutes)).append(":")
            .append(String.format(Locale.getDefault(), "%02d", seconds))
            .toString()
        binding.tvCallDuration.text = durationText

        if (adapter.isMultipleSimsAvailable) {
            binding.imgSim.show()
            // A simID of 1 shows the first SIM icon; any other value, including 0, shows the
            // second.
            if (callHistory.simID == 1) {
                binding.imgSim.setImageResource(DrawableRes.ic_sim1)
            } else {
                binding.imgSim.setImageResource(DrawableRes.ic_sim2)
            }
        } else {
            binding.imgSim.hide()
        }
    }
}
