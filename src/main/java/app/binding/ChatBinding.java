/*
 * Groups a root LinearLayout with three view references (a second LinearLayout, a RecyclerView and
 * an AppCompatTextView), all set once by the public constructor. That constructor is the only
 * entry point, so callers must locate each view themselves before building the binding.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class ChatBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llWriteMsg;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView tvWriteYourMsg;

    public ChatBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llWriteMsg,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvWriteYourMsg) {
        this.rootView = rootView;
        this.llWriteMsg = llWriteMsg;
        this.recyclerView = recyclerView;
        this.tvWriteYourMsg = tvWriteYourMsg;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
