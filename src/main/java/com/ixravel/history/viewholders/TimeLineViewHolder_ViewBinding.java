/*
 * Looks up the timeline row's child views by resource id and assigns them to the matching fields
 * of a TimeLineViewHolder, using Butter Knife's helpers. Each lookup is required, so a layout that
 * lacks one of these ids, or holds a view of another type under it, fails while the binding is
 * built. The quoted field name then appears in the error.
 */
package com.ixravel.history.viewholders;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.github.vipulasri.timelineview.TimelineView;
import com.ixravel.R;

public class TimeLineViewHolder_ViewBinding implements Unbinder {
  /**
   * All assignments happen in this constructor, so the holder's fields are set as soon as the
   * binding object exists.
   */
  public TimeLineViewHolder_ViewBinding(TimeLineViewHolder target, View source) {
    target.timelineView = Utils.findRequiredViewAsType(source, R.id.time_marker, "field 'timelineView'", TimelineView.class);
    target.dummyTimeline = Utils.castView(Utils.findRequiredView(source, R.id.dummy_timeline, "field 'dummyTimeline'"), R.id.dummy_timeline, "field 'dummyTimeline'", TimelineView.class);
    target.chatDriverLabel = Utils.castView(Utils.findRequiredView(source, R.id.chatDriverLabel, "field 'chatDriverLabel'"), R.id.chatDriverLabel, "field 'chatDriverLabel'", TextView.class);
    target.driverChatButton = Utils.castView(Utils.findRequiredView(source, R.id.driverChatButton, "field 'driverChatButton'"), R.id.driverChatButton, "field 'driverChatButton'", ConstraintLayout.class);
    target.driverChat = Utils.castView(Utils.findRequiredView(source, R.id.driverChat, "field 'driverChat'"), R.id.driverChat, "field 'driverChat'", ConstraintLayout.class);
    target.time = Utils.castView(Utils.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'", TextView.class);
    target.description = Utils.castView(Utils.findRequiredView(source, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
  }

    /**
     * Nothing is held by this object, and the target's fields are left set after unbinding.
     */
    @Override
    public void unbind() {}
}
