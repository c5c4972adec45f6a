package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import model.RecentCall;
import app.binding.RecentTitleItemBinding;

/**
 * Header holder for RecentCallsAdapter whose title is a RecentCall's group key.
 */
public final class NameViewHolder extends RecyclerView.ViewHolder {
    final RecentCallsAdapter adapter;
    private final RecentTitleItemBinding binding;

    public NameViewHolder(RecentCallsAdapter recentCallsAdapter, RecentTitleItemBinding itemBinding) {
        super(itemBinding.getRootView());
        this.adapter = recentCallsAdapter;
        this.binding = itemBinding;
    }

    /**
     * Only the title text changes; the header takes no clicks and holds no state.
     */
    public final void bindName(RecentCall recentCall) {
        this.binding.tvName.setText(recentCall.getGroupKey());
    }
}
