/*
 * Fills the view fields of BookmarkAddressDialogFragment from an inflated view; ButterKnife.bind
 * does this by constructing this class with the fragment and the view. Each id is looked up and
 * cast to its field's type, and a missing view or one of the wrong type makes ButterKnife throw
 * IllegalStateException naming the field in the quoted description. unbind has an empty body, so
 * the fragment keeps its references after unbinding.
 */
package com.ixravel.order.views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.ixravel.R;

public class BookmarkAddressDialogFragment_ViewBinding implements Unbinder {
    public BookmarkAddressDialogFragment_ViewBinding(BookmarkAddressDialogFragment fragment, View view) {
        super();
        // findRequiredViewAsType does the lookup and cast in one call; the remaining lines split
        // it into findRequiredView and castView with the same result.
        fragment.container = (ConstraintLayout)Utils.findRequiredViewAsType(view, R.id.container, "field \'container\'", ConstraintLayout.class);
        fragment.content = (ConstraintLayout)Utils.castView(Utils.findRequiredView(view, R.id.content, "field \'content\'"), R.id.content, "field \'content\'", ConstraintLayout.class);
        fragment.card = (CardView)Utils.castView(Utils.findRequiredView(view, R.id.card, "field \'card\'"), R.id.card, "field \'card\'", CardView.class);
        fragment.title = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.title, "field \'title\'"), R.id.title, "field \'title\'", TextView.class);
        fragment.cancel = (Button)Utils.castView(Utils.findRequiredView(view, R.id.cancel, "field \'cancel\'"), R.id.cancel, "field \'cancel\'", Button.class);
        fragment.save = (Button)Utils.castView(Utils.findRequiredView(view, R.id.save, "field \'save\'"), R.id.save, "field \'save\'", Button.class);
        fragment.ivHome = (ImageView)Utils.castView(Utils.findRequiredView(view, R.id.iv_home, "field \'ivHome\'"), R.id.iv_home, "field \'ivHome\'", ImageView.class);
        fragment.ivWork = (ImageView)Utils.castView(Utils.findRequiredView(view, R.id.iv_work, "field \'ivWork\'"), R.id.iv_work, "field \'ivWork\'", ImageView.class);
        fragment.ivFriendsHouse = (ImageView)Utils.castView(Utils.findRequiredView(view, R.id.iv_friends_house, "field \'ivFriendsHouse\'"), R.id.iv_friends_house, "field \'ivFriendsHouse\'", ImageView.class);
        fragment.ivHangout = (ImageView)Utils.castView(Utils.findRequiredView(view, R.id.iv_hangout, "field \'ivHangout\'"), R.id.iv_hangout, "field \'ivHangout\'", ImageView.class);
        fragment.tvHome = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.tv_home, "field \'tvHome\'"), R.id.tv_home, "field \'tvHome\'", TextView.class);
        fragment.tvWork = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.tv_work, "field \'tvWork\'"), R.id.tv_work, "field \'tvWork\'", TextView.class);
        fragment.tvFriendsHouse = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.tv_friends_house, "field \'tvFriendsHouse\'"), R.id.tv_friends_house, "field \'tvFriendsHouse\'", TextView.class);
        fragment.tvHangout = (TextView)Utils.castView(Utils.findRequiredView(view, R.id.tv_hangout, "field \'tvHangout\'"), R.id.tv_hangout, "field \'tvHangout\'", TextView.class);
    }

    @Override  // butterknife.Unbinder
    public void unbind() {
    }
}
