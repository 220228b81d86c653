/*
 * Mutable state holder for emoji handling. reset copies source into style and restarts the state,
 * and the variation check reads a flag from style's metadata table. If that flag is absent or
 * zero, the check falls back to the stored selector value.
 */
package app.media;

import app.cart.CartPresenter;

import app.tables.Table;

import java.nio.ByteBuffer;

public final class EmojiVariationState {
    public int state;
    public int variationSelector;
    public int index;
    public Object source;
    public Object style;
    public Object tag;

    public void reset() {
        this.state = 1;
        // source must be a CartPresenter or null, because it is cast here.
        this.style = (CartPresenter) this.source;
        this.index = 0;
    }

    public boolean isVariationSelected() {
        CartPresenter modifier = (CartPresenter) this.style;
        Table table = modifier.metadata.getTable();
        int offset = table.offset(6);
        // A zero offset skips the byte read entirely, and only a nonzero byte there returns true.
        if (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.position) != 0) {
            return true;
        }
        // 65039 is U+FE0F, the emoji presentation selector
        return this.variationSelector == 65039;
    }

    public EmojiVariationState() {
    }
}
