package com.DravaVio.adapter;

import androidx.recyclerview.widget.RecyclerView;

import model.FilterItem;
import app.binding.TypeItemBinding;
import app.resources.ColorRes;

public final class RecentTypeViewHolder extends RecyclerView.ViewHolder {
    final RecentTypeAdapter adapter;
    private final TypeItemBinding binding;

    public RecentTypeViewHolder(RecentTypeAdapter recentTypeAdapter, TypeItemBinding itemBinding) {
        super(itemBinding.getRootView());
        this.adapter = recentTypeAdapter;
        this.binding = itemBinding;
    }

    /**
     * Selection is matched by absolute adapter position. The row therefore changes color only when
     * the adapter rebinds it after selectedPos changes.
     */
    public final void bindType(FilterItem filterItem) {
        this.binding.tvType.setText(filterItem.getLabel());
        if (this.adapter.getSelectedPos() == getAbsoluteAdapterPosition()) {
            this.binding.tvType.setBackgroundTintList(this.adapter.getActivity().getResources().getColorStateList(ColorRes.color_recent_type_selected, null));
            this.binding.tvType.setTextColor(this.adapter.getActivity().getColor(ColorRes.color_text_recent_selected));
        } else {
            this.binding.tvType.setBackgroundTintList(this.adapter.getActivity().getResources().getColorStateList(ColorRes.color_recent_type_unselected, null));
            this.binding.tvType.setTextColor(this.adapter.getActivity().getColor(ColorRes.color_text_recent_unSelected));
        }
        // The listener is replaced on every bind, so a recycled row acts on the FilterItem it now
        // shows rather than an earlier one. A tap selects this chip, redraws the row and reports
        // the chip's item.
        this.binding.tvType.setOnClickListener(view -> {
            this.adapter.setSelectedPos(getAbsoluteAdapterPosition());
            this.adapter.notifyDataSetChanged();
            this.adapter.getItemClick().invoke(filterItem);
        });
    }
}
