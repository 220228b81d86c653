/*
 * Screen that lists subscriptions after a timed loading phase. onViewCreated sets up the list,
 * shows a blocking overlay and a shimmer placeholder, and posts a SubscriptionLoadTask for 2
 * seconds later. That task hides both and installs an adapter over three entries. The filter
 * control opens FilterOptionsDialogFragment as a child dialog. The AnalyticsHolder created in
 * onCreate is handed to each adapter, and the load task reaches this fragment again through it.
 */
package com.ixravel.subscription.subhome.views;

import com.ixravel.R;
import utils.ViewUtils;

import app.analytics.AnalyticsHolder;
import app.listeners.MenuItemsAdapter;
import app.ui.BaseFragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

public class SubscriptionHomeFragment extends BaseFragment {


    public MenuItemsAdapter adapter;
    public AnalyticsHolder helper;

    @BindView(R.id.blocker) View blocker;
    @BindView(R.id.list_subs) RecyclerView listSubs;
    @BindView(R.id.shimmer_frame_layout) ShimmerFrameLayout shimmerFrameLayout;
    @BindView(R.id.title) AppCompatTextView title;

    /**
     * The blocker covers the list while it loads; having a click handler makes it take the taps,
     * so they do not reach views beneath it.
     */
    @OnClick(R.id.blocker)
    public void blocker() {
        // intercept
    }

    @OnClick(R.id.filter)
    public void filter() {
        FilterOptionsDialogFragment dialogFragment = new FilterOptionsDialogFragment();
        // The child fragment manager ties the dialog to this fragment's lifecycle, and the simple
        // class name is used as its tag.
        dialogFragment.show(getChildFragmentManager(), FilterOptionsDialogFragment.class.getSimpleName());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fragment_sub_home, container, false);
        ButterKnife.bind(this, view);
        setRetainInstance(true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps helper and adapter across configuration changes;
        // onCreateView sets this again.
        setRetainInstance(true);
        helper = new AnalyticsHolder(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This adapter starts empty and is not attached to listSubs here; SubscriptionLoadTask
        // replaces it with one that holds data.
        adapter = new MenuItemsAdapter(getActivity(), helper, new ArrayList<>());
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        listSubs.setLayoutManager(layoutManager);

        ViewUtils.setTranslatedText("filter_options", "FILTER OPTIONS", title);

        // Both stay visible until SubscriptionLoadTask sets them to GONE.
        blocker.setVisibility(View.VISIBLE);
        shimmerFrameLayout.setVisibility(View.VISIBLE);

        // A Handler created without arguments uses the calling thread's looper, here the main
        // thread, so the task can change views when it runs 2000 ms later.
        final Handler hdlr=new Handler();
        final Runnable rnbl=new SubscriptionLoadTask(this);
        hdlr.postDelayed(rnbl,2000);
    }
}
