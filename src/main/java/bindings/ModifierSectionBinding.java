/*
 * Holds the views of two different list layouts in one class. The constructor takes seven views by
 * position and assigns them by kind, which leaves the other layout's fields null.
 */
package bindings;

import android.view.View;

/**
 * View binding of a list screen, filled by the fragment that found its views: kind 6 is the
 * favorites list (blocker, shimmer, list, search box, empty state and its two texts), kind 8 the
 * upsell list (action button, the three total texts, list, subtitle, title).
 */
public final class ModifierSectionBinding {
    public final View root;
    public final int kind;
    // favorites (kind 6)
    public View blockerView, shimmerLayout, searchInput, emptyLayout, emptyTitleText, emptyDescriptionText;
    // upsell (kind 8)
    public View actionButton, vatNote, totalLabel, totalValue, subtitleText, titleText;
    // both
    public View recyclerView;

    public ModifierSectionBinding(View root, View v1, View v2, View v3, View v4, View v5, View v6, View v7, int kind) {
        this.root = root;
        this.kind = kind;
        // Any kind other than 6 is treated as the upsell layout. The same position means different
        // views: v3 is the list for kind 6 but the total label otherwise, where the list arrives
        // as v5.
        if (kind == 6) {
            blockerView = v1;
            shimmerLayout = v2;
            recyclerView = v3;
            searchInput = v4;
            emptyLayout = v5;
            emptyTitleText = v6;
            emptyDescriptionText = v7;
        } else {
            actionButton = v1;
            vatNote = v2;
            totalLabel = v3;
            totalValue = v4;
            recyclerView = v5;
            subtitleText = v6;
            titleText = v7;
        }
    }

    public View getRoot() {
        return root;
    }
}
