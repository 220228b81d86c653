/*
 * Forwards RecyclerView-style change notifications to a target chosen by kind: 0 refreshes an
 * AddressHolder, 1 drives a RecyclerView directly, and 2 turns every change into a full
 * PagerStateUpdater update. For kind 1, each range change (c, d, f) or move (e) appends one entry
 * built by helper.h to the pending list helper.b and ORs a per-method code into helper.f, and only
 * the first pending entry triggers scheduleUpdate. a handles whole-data changes, and g requests a
 * layout only when an attached adapter can restore state.
 */
package app.pager.observers;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.Y_2;

import java.util.ArrayList;

import pager.PagerStateUpdater;

public final class ForwardingUpdateCallback extends Y_2 {
    /**
     * kind must agree with the runtime type of target, because every branch casts target without
     * checking.
     */
    public final int kind;
    public final Object target;

    public ForwardingUpdateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void c(int positionStart, int itemCount, Object payload) {
        switch (this.kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                androidx.recyclerview.widget.b_2 helper = recyclerView.e_3;
                // Empty or negative ranges add nothing and schedule nothing; the getClass call
                // only dereferences helper.
                if (itemCount < 1) {
                    helper.getClass();
                    return;
                }
                ArrayList arrayList = helper.b;
                arrayList.add(helper.h(4, positionStart, itemCount, payload));
                helper.f |= 4;
                // Only the entry that makes the list size 1 schedules an update; e.g. three
                // changes in a row give sizes 1, 2 and 3, and only the first schedules, the later
                // ones waiting on that pending pass.
                if (arrayList.size() == 1) {
                    scheduleUpdate();
                    return;
                }
                return;
            case 2:
                a();
                return;
            default:
                // Kind 0 and kinds above 2 fall back to the superclass for payload changes, while
                // the other range and move methods do nothing for them.
                super.c(positionStart, itemCount, payload);
        }
    }

    public void scheduleUpdate() {
        boolean postOnAnimation = RecyclerView.V0;
        RecyclerView recyclerView = (RecyclerView) target;
        if (postOnAnimation && recyclerView.J && recyclerView.I) {
            ViewCompat.postOnAnimation(recyclerView, recyclerView.i);
        } else {
            recyclerView.Q = true;
            recyclerView.requestLayout();
        }
    }

    @Override
    public final void a() {
        switch (this.kind) {
            case 0:
                ((AddressHolder) target).refresh();
                return;
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                recyclerView.x0.f = true;
                recyclerView.X(true);
                if (!recyclerView.e_3.g()) {
                    recyclerView.requestLayout();
                    return;
                }
                return;
            // Any kind other than 0 and 1, kind 2 included, forces a PagerStateUpdater update.
            default:
                ((PagerStateUpdater) target).update(true);
        }
    }

    @Override
    public void b() {
        switch (this.kind) {
            case 2:
                a();
                return;
            default:
        }
    }

    @Override
    public void d(int positionStart, int itemCount) {
        switch (this.kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                androidx.recyclerview.widget.b_2 helper = recyclerView.e_3;
                if (itemCount < 1) {
                    helper.getClass();
                    return;
                }
                ArrayList arrayList = helper.b;
                arrayList.add(helper.h(1, positionStart, itemCount, null));
                helper.f |= 1;
                if (arrayList.size() == 1) {
                    scheduleUpdate();
                    return;
                }
                return;
            case 2:
                a();
                return;
            default:
        }
    }

    @Override
    public void e(int fromPosition, int toPosition) {
        switch (this.kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                androidx.recyclerview.widget.b_2 helper = recyclerView.e_3;
                helper.getClass();
                // A move to the same position is dropped; unlike the range methods there is no
                // count check, since both arguments are positions.
                if (fromPosition == toPosition) {
                    return;
                }
                ArrayList arrayList = helper.b;
                // Moves use code 8 and carry no payload; d uses 1, f uses 2 and c uses 4 with its
                // payload.
                arrayList.add(helper.h(8, fromPosition, toPosition, null));
                helper.f |= 8;
                if (arrayList.size() == 1) {
                    scheduleUpdate();
                    return;
                }
                return;
            case 2:
                a();
                return;
            default:
        }
    }

    @Override
    public void f(int positionStart, int itemCount) {
        switch (this.kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                recyclerView.k(null);
                androidx.recyclerview.widget.b_2 helper = recyclerView.e_3;
                if (itemCount < 1) {
                    helper.getClass();
                    return;
                }
                ArrayList arrayList = helper.b;
                arrayList.add(helper.h(2, positionStart, itemCount, null));
                helper.f |= 2;
                if (arrayList.size() == 1) {
                    scheduleUpdate();
                    return;
                }
                return;
            case 2:
                a();
                return;
            default:
        }
    }

    @Override
    public void g() {
        switch (this.kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) target;
                if (recyclerView.d == null) {
                    return;
                }
                RecyclerView.Adapter adapter = recyclerView.x;
                boolean canRestore = true;
                // A missing adapter counts the same as one that cannot restore state: no layout is
                // requested.
                if (adapter == null || !adapter.canRestoreState()) {
                    canRestore = false;
                }
                if (canRestore) {
                    recyclerView.requestLayout();
                    return;
                }
                return;
            default:
        }
    }
}
