package com.ixravel.history.viewholders;

import bindingutils.ViewFinder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.ixravel.R;

/**
 * Copies views from the item layout into the holder's fields. Every lookup is required, so a
 * layout without one of these ids fails here rather than later with a null field.
 */
public class TimeLineViewHolder_ViewBinding implements Unbinder {
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    // Uses the combined find-and-cast helper; the other fields look the view up first and then
    // cast it, which checks the same type.
    target.timelineView = ViewFinder.findRequiredViewAsType(source, R.id.time_marker, "field 'timelineView'", TimelineView.class);
    target.dummyTimeline = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.dummy_timeline, "field 'dummyTimeline'"), R.id.dummy_timeline, "field 'dummyTimeline'", TimelineView.class);
    target.chatDriverLabel = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.chatDriverLabel, "field 'chatDriverLabel'"), R.id.chatDriverLabel, "field 'chatDriverLabel'", TextView.class);
    target.driverChatButton = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.driverChatButton, "field 'driverChatButton'"), R.id.driverChatButton, "field 'driverChatButton'", ConstraintLayout.class);
    target.driverChat = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.driverChat, "field 'driverChat'"), R.id.driverChat, "field 'driverChat'", ConstraintLayout.class);
    target.time = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
    target.description = ViewFinder.castView(ViewFinder.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }
}
