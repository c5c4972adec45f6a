package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import model.CallHistory;
import app.binding.RecentTitleItemBinding;

/**
 * Header holder for CallHistoryAdapter whose title is the group key of a CallHistory entry.
 */
public final class ContactNameViewHolder extends RecyclerView.ViewHolder {
    final CallHistoryAdapter adapter;
    private final RecentTitleItemBinding binding;

    public ContactNameViewHolder(CallHistoryAdapter callHistoryAdapter, RecentTitleItemBinding itemBinding) {
        super(itemBinding.getRootView());
        this.adapter = callHistoryAdapter;
        this.binding = itemBinding;
    }

    public final void bindItem(CallHistory callHistory) {
        // The group key is shown as the header title, and every entry with that key falls under
        // this header.
        this.binding.tvName.setText(callHistory.getGroupKey());
    }
}
