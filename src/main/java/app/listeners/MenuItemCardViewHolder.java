/*
 * A RecyclerView row holder that keeps its ProfileCardBinding and two ready colour ints, so code
 * binding a row can set either colour without parsing strings again.
 */
package app.listeners;

import android.graphics.Color;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ProfileCardBinding;

public final class MenuItemCardViewHolder extends RecyclerView.ViewHolder {
    public final ProfileCardBinding binding;
    /**
     * Both colours are opaque ARGB ints, since the parsed six-digit strings carry no alpha.
     */
    public final int defaultColor;
    public final int errorColor;

    /**
     * Always 0; it is assigned once in the static block.
     */
    public static final int NONE;

    static {
        NONE = 0;
    }

    public MenuItemCardViewHolder(ProfileCardBinding binding) {
        // The binding's cardContainer must be a CardView; it becomes the row's root view.
        super((CardView) binding.cardContainer);
        this.binding = binding;
        // Both colours are parsed once per holder. parseColor throws on a malformed string, so
        // these must stay valid hex colours.
        this.errorColor = Color.parseColor("#F22424");
        this.defaultColor = Color.parseColor("#DEDEDE");
    }
}
