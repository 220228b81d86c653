/*
 * Immutable marker: kind is fixed at construction and appears in toString, as in
 * PlaceholderItem(3).
 */
package app.adapters;

/** The item screen's header row (the item's image) in MenuItemsAdapter's first mode: its class picks the header's view type. */
public final class PlaceholderItem {
    public final int kind;

    public PlaceholderItem(int kind) {
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "PlaceholderItem(" + kind + ")";
    }
}
