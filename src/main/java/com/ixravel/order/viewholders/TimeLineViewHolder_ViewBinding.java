/*
 * Sets the holder's three view fields from the row view by id. Each lookup is required, so a
 * missing id or a view of the wrong type throws while the holder is being constructed. unbind is
 * empty, so the fields keep their views.
 */
package com.ixravel.order.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.ixravel.R;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
    public TimeLineViewHolder_ViewBinding(TimeLineViewHolder timeLineViewHolder, View view) {
        timeLineViewHolder.timelineView = (TimelineView) Utils.findRequiredViewAsType(view, R.id.timelineView, "field \'timelineView\'", TimelineView.class);
        timeLineViewHolder.time = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.time, "field \'time\'"), R.id.time, "field \'time\'", TextView.class);
        timeLineViewHolder.description = (TextView) Utils.castView(Utils.findRequiredView(view, R.id.description, "field \'description\'"), R.id.description, "field \'description\'", TextView.class);
    }

    @Override
    public void unbind() {}
}
