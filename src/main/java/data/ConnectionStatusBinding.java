/*
 * Inflates the connectivity banner and keeps its root and three child views, so callers set its
 * colour, icon and text without further lookups. The constructor is private, so inflate is the
 * only way to get one.
 */
package data;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.ixravel.R;

/**
 * Views of the connectivity banner (layout dialog_network_connectivity).
 */
public final class ConnectionStatusBinding {
    private final LinearLayout root;
    public final LinearLayout background;
    public final ImageView icon;
    public final TextView message;

    private ConnectionStatusBinding(LinearLayout root, LinearLayout background, ImageView icon, TextView message) {
        this.root = root;
        this.background = background;
        this.icon = icon;
        this.message = message;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static ConnectionStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding the view afterwards makes root the layout's own root
        // rather than the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_network_connectivity, parent, false);
        if (attachToParent) parent.addView(root);
        LinearLayout background = ViewBindings.findChildViewById(root, R.id.network_background);
        ImageView icon = ViewBindings.findChildViewById(root, R.id.network_icon);
        TextView message = ViewBindings.findChildViewById(root, R.id.network_message);
        // A child missing from the layout fails here, at inflation, rather than at first use.
        if (background == null || icon == null || message == null) {
            throw new NullPointerException("Missing required view in dialog_network_connectivity");
        }
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        return new ConnectionStatusBinding((LinearLayout) root, background, icon, message);
    }
}
