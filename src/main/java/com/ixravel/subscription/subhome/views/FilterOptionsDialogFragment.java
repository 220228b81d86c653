/*
 * Full-screen dialog that shows filter choices inside a card that pops in and out. onViewCreated
 * sets up a vertical list, refills the shared filters list with five selected entries and
 * refreshes the adapter. It then scales and fades the card in, and FilterSlideInListener follows
 * that with a slide-down of the list layout. onDismiss runs the reverse scale and fade;
 * FilterDismissListener slides the list up and dismisses the dialog when the card animation ends.
 * The filters list is created in onCreate and must exist before onViewCreated, because the adapter
 * is given that same list instance.
 */
package com.ixravel.subscription.subhome.views;

import com.ixravel.R;
import utils.ViewUtils;

import app.core.AppPreferences;
import app.ui.DialogHostFragment;

import com.ixravel.subscription.subhome.adapter.FilterOptionsAdapter;

import handlers.DialogBackHandler;

import models.FilterItem;

import listeners.FilterOptionsClickListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class FilterOptionsDialogFragment extends DialogHostFragment {

    @BindView(R.id.card_view) CardView card;
    @BindView(R.id.apply) AppCompatTextView apply;
    @BindView(R.id.filters_list) RecyclerView filtersList;
    @BindView(R.id.show_following) AppCompatTextView showFollowing;
    @BindView(R.id.list_layout) CardView listLayout;
    @BindView(R.id.polygon) ImageView polygon;
    @BindView(R.id.container) ConstraintLayout container;

    public FilterOptionsAdapter filterAdapter;
    public LinearLayoutManager layoutManager;
    public ArrayList<FilterItem> filters;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filters = new ArrayList<>();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new DialogBackHandler(this, getActivity(), getTheme(), 9);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dialog_filter_home, container, false);
        // Binding has to happen here because onViewCreated, which runs next, uses card,
        // filtersList, apply, container and showFollowing.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDismiss(@NonNull final DialogInterface dialog) {
        // The exit mirrors the entry in onViewCreated: scale from 1 to 0 about the card's centre
        // (pivot 0.5, 0.5 of its own size) while alpha goes from 1 to 0, both over 300 ms. The
        // true argument makes both animations share the set's interpolator.
        AnimationSet animset = new AnimationSet(true);
        Animation animGroup = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animGroup.setDuration(300);
        animGroup.setFillBefore(true);
        // Fill-after keeps the card at scale 0 and fully transparent once the set ends, so it
        // cannot snap back to full size before the dialog is dismissed.
        animGroup.setFillAfter(true);
        animset.addAnimation(animGroup);

        Animation animAlpha = new AlphaAnimation(1f, 0f);
        animAlpha.setDuration(300);
        animAlpha.setFillBefore(true);
        animAlpha.setFillAfter(true);
        animset.addAnimation(animAlpha);
        // When this set starts, the listener slides the list layout out; when it ends, the
        // listener dismisses the dialog.
        animset.setAnimationListener(new FilterDismissListener(this, dialog));
        card.startAnimation(animset);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretching the window to match parent in both directions, with a transparent
            // background, lets the container in the layout cover the whole screen and receive the
            // taps handled in onViewCreated.
            ViewUtils.setWindowLayout(dialog, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // A fresh TypedValue has data 0, so the status bar colour set here is 0.
            TypedValue typedValue = new TypedValue();
            ViewUtils.addWindowFlags(dialog, Integer.MIN_VALUE).setStatusBarColor(typedValue.data);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity();
        layoutManager = new LinearLayoutManager(getActivity());
        // Orientation 1 is LinearLayoutManager.VERTICAL, so the filter rows stack from top to
        // bottom.
        layoutManager.setOrientation(1);
        filtersList .setLayoutManager(layoutManager);

        // The adapter is built once per fragment instance and reused if the view is recreated. It
        // holds the same filters list, so clearing and refilling that list below changes what the
        // adapter shows.
        if (filterAdapter == null){
            getActivity();
            FilterOptionsAdapter adapter = new FilterOptionsAdapter();
            adapter.items = filters;
            adapter.fragment = this;
            filterAdapter = adapter;
        }
        filtersList.setAdapter(filterAdapter);

        // Clearing first stops a recreated view from showing the five entries twice.
        filters.clear();
        FilterItem item1 = new FilterItem();
        item1.selected = true;
        item1.name = "Ketogenic Plans";

        filters.add(item1);
        FilterItem item2 = new FilterItem();
        item2.selected = true;
        item2.name = "Gluten-free Plans";

        filters.add(item2);
        FilterItem item3 = new FilterItem();
        item3.selected = true;
        item3.name = "Lactose-free Plans";

        filters.add(item3);
        FilterItem item4 = new FilterItem();
        item4.selected = true;
        item4.name = "Vegetarian Plans";

        filters.add(item4);
        FilterItem item5 = new FilterItem();
        item5.selected = true;
        item5.name = "Vegan Plans";

        filters.add(item5);
        // One full refresh after all five adds, instead of a notification for each item.
        filterAdapter .notifyDataSetChanged();

        // Both taps go to FilterOptionsClickListener, which receives 0 for the full-screen
        // container and 1 for the apply button.
        container.setOnClickListener(new FilterOptionsClickListener(this,0));

        apply.setOnClickListener(new FilterOptionsClickListener(this,1));

        // Entry animation: scale from 0 to 1 about the card's centre plus alpha from 0 to 1, both
        // over 300 ms. Fill-before holds the card at scale 0 and invisible until the set starts.
        AnimationSet animset = new AnimationSet(true);
        Animation animGroup = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animGroup.setDuration(300);
        animGroup.setFillBefore(true);
        animGroup.setFillAfter(true);
        animset.addAnimation(animGroup);

        Animation animAlpha = new AlphaAnimation(0f, 1f);
        animAlpha.setDuration(300);
        animAlpha.setFillBefore(true);
        animAlpha.setFillAfter(true);
        animset.addAnimation(animAlpha);
        // After the card has finished popping in, FilterSlideInListener slides the list layout
        // down.
        animset.setAnimationListener(new FilterSlideInListener(this));
        card.startAnimation(animset);


        // Both labels use translated text with an English fallback. The apply label is upper-cased
        // after translation, so a translated value is also shown in capitals.
        ViewUtils.setTranslatedText("show_the_following", "Show the following:", showFollowing);
        apply.setText(AppPreferences.getInstance().translateOrDefault("apply", "APPLY").toUpperCase());
    }
}
