/*
 * A TabLayout subclass that sets GRAVITY_CENTER as soon as it is built, so its tabs start centred.
 */
package com.ixravel.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app's tab strip (app.binding.SlidingPanelScreenBinding's tabLayout), not in the tree: a material TabLayout
 * whose tabs stand centred.
 */
public class CenteringTabLayout extends TabLayout {
    /**
     * The only constructor is the one XML inflation calls, with attrs.
     */
    public CenteringTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTabGravity(GRAVITY_CENTER);
    }
}
