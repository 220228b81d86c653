/*
 * Relays an adapter's data-set change and invalidation events to one target object, with kind
 * choosing both the target's type and the reaction. Kind 2 keeps a list adapter's dataValid flag
 * in step with the event before re-notifying; kind 3 re-shows a popup that is already showing on
 * change and dismisses it on invalidation.
 */
package app.pager.observers;

import android.database.DataSetObserver;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import widget.DropDownListPopup;
import widget.ListDataAdapter;

public final class ForwardingDataObserver extends DataSetObserver {
    /**
     * kind must match the runtime type of target, since each branch casts it; a mismatch throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ForwardingDataObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged() {
        switch (this.kind) {
            case 0:
                super.onChanged();
                ((AddressHolder) this.target).refresh();
                return;
            case 1:
                ((TabLayout) target).i();
                return;
            case 2:
                ListDataAdapter adapter = (ListDataAdapter) target;
                adapter.dataValid = true;
                adapter.notifyDataSetChanged();
                return;
            case 3:
                DropDownListPopup popup = (DropDownListPopup) target;
                if (popup.popupWindow.isShowing()) {
                    popup.show();
                    return;
                }
                return;
            default:
                ((ViewPager) target).f();
                return;
        }
    }

    @Override
    public void onInvalidated() {
        // Unlike onChanged, which sends every kind above 3 to the ViewPager, here only kind 4
        // does; kind 0 and kinds above 4 fall to the default.
        switch (this.kind) {
            case 1:
                ((TabLayout) target).i();
                return;
            case 2:
                ListDataAdapter adapter = (ListDataAdapter) target;
                adapter.dataValid = false;
                adapter.notifyDataSetInvalidated();
                return;
            case 3:
                ((DropDownListPopup) target).dismiss();
                return;
            case 4:
                ((ViewPager) target).f();
                return;
            default:
                super.onInvalidated();
        }
    }
}
