/*
 * Binds the children of a Toolbar-rooted layout to nineteen public final fields. The static bind
 * method looks up eighteen children by id in a fixed order and casts each to its expected widget
 * class. It builds the instance only when every lookup succeeds; at the first absent child it
 * stops and throws with that child's resource name. A second constructor stores different widget
 * classes in the same fields, and 16 of the 19 field types are View, ImageView or TextView, which
 * can hold either set.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;


import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ToolbarBinding {
    @NonNull
    public final View actionButtonOne;

    @NonNull
    public final View actionButtonTwo;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView bodyText;

    /**
     * An AppCompatImageButton when built by bind, and a RecyclerView when built by the second
     * constructor.
     */
    @NonNull
    public final View closeButton;

    /**
     * A ConstraintLayout when built by bind, and the FloatingActionButton menuContainer when built
     * by the second constructor.
     */
    @NonNull
    public final View container;

    @NonNull
    public final View contentLayout;

    @NonNull
    public final View emptyLayout;

    /**
     * Typed LinearLayout in both constructors, so it can be used as a LinearLayout without a cast
     * whichever one built the instance.
     */
    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final View panelImage;

    @NonNull
    public final View panelLayout;

    /**
     * primaryButton and secondaryButton are the only fields typed MaterialButton, since both
     * constructors pass a MaterialButton for them.
     */
    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * A Toolbar when built by bind, and a FloatingActionButton when built by the second
     * constructor.
     */
    @NonNull
    public final View toolbar;

    /**
     * Used by bind. It stores the root as toolbar and each child in the field whose name matches
     * the local variable bind found it under.
     */
    public ToolbarBinding(@NonNull final Toolbar toolbar, @NonNull final MaterialButton materialButton, @NonNull final MaterialButton materialButton2, @NonNull final ConstraintLayout constraintLayout, @NonNull final AppCompatImageView appCompatImageView, @NonNull final TextView textView, @NonNull final MaterialButton materialButton3, @NonNull final MaterialButton materialButton4, @NonNull final AppCompatImageButton appCompatImageButton, @NonNull final ConstraintLayout constraintLayout2, @NonNull final TextView textView2, @NonNull final AppCompatImageView appCompatImageView2, @NonNull final ConstraintLayout constraintLayout3, @NonNull final AppCompatImageView appCompatImageView3, @NonNull final TextView textView3, @NonNull final ImageView imageView, @NonNull final TextView textView4, @NonNull final LinearLayout linearLayout, @NonNull final ConstraintLayout constraintLayout4) {
        this.toolbar = toolbar;
        this.primaryButton = materialButton;
        this.secondaryButton = materialButton2;
        this.container = constraintLayout;
        this.avatarImage = appCompatImageView;
        this.titleText = textView;
        this.actionButtonOne = materialButton3;
        this.actionButtonTwo = materialButton4;
        this.closeButton = appCompatImageButton;
        this.contentLayout = constraintLayout2;
        this.subtitleText = textView2;
        this.iconImage = appCompatImageView2;
        this.panelLayout = constraintLayout3;
        this.panelImage = appCompatImageView3;
        this.bodyText = textView3;
        this.badgeImage = imageView;
        this.footerText = textView4;
        this.footerLayout = linearLayout;
        this.emptyLayout = constraintLayout4;
    }

    /**
     * Fills the same fields from a set of widgets headed by a ConstraintLayout, and the names do
     * not describe the targets. The FloatingActionButton fab becomes toolbar, the RecyclerView
     * panel becomes closeButton, the CircleImageView avatar becomes contentLayout and the EditText
     * cardContentText becomes footerText.
     */
    public ToolbarBinding(@NonNull final ConstraintLayout constraintLayout, @NonNull final MaterialButton materialButton, @NonNull final FloatingActionButton fab, @NonNull final ImageView badgeImage, @NonNull final TextView content, @NonNull final CardView action, @NonNull final TextView title, @NonNull final RecyclerView panel, @NonNull final CircleImageView avatar, @NonNull final MaterialButton createButton, @NonNull final LinearLayout cardContainer, @NonNull final AppCompatTextView iconLabel, @NonNull final AppCompatTextView cardText, @NonNull final CardView menuButton, @NonNull final FloatingActionButton menuContainer, @NonNull final ImageView headerImage, @NonNull final CircleImageView drawerButton, @NonNull final TextView titleText, @NonNull final EditText cardContentText, @NonNull final EditText emptyLayout) {
        primaryButton = materialButton;
        this.toolbar = fab;
        this.badgeImage = badgeImage;
        this.titleText = content;
        actionButtonOne = action;
        this.subtitleText = title;
        this.closeButton = panel;
        this.contentLayout = avatar;
        secondaryButton = createButton;
        footerLayout = cardContainer;
        this.panelLayout = iconLabel;
        this.panelImage = cardText;
        actionButtonTwo = menuButton;
        container = menuContainer;
        avatarImage = headerImage;
        iconImage = drawerButton;
        this.bodyText = titleText;
        footerText = cardContentText;
        this.emptyLayout = emptyLayout;
    }

    public static ToolbarBinding bind(View view) {
        // id always holds the id of the lookup about to run. When a lookup returns null, the throw
        // at the end therefore reports that exact child. For example, if the third lookup fails,
        // id is still 2131362203 when control falls through.
        int id = 2131361846;
        // Each result is cast straight to its widget class. A child that exists but has another
        // class throws ClassCastException here rather than reaching the NullPointerException
        // below.
        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131361846);
        // The nested ifs form a chain: each lookup runs only if every earlier one found its view.
        // The order of these blocks therefore decides which id is reported when several children
        // are missing.
        if (primaryButton != null) {
            id = 2131362014;
            MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(view, 2131362014);
            if (secondaryButton != null) {
                id = 2131362203;
                ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362203);
                if (container != null) {
                    id = 2131362204;
                    AppCompatImageView avatarImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362204);
                    if (avatarImage != null) {
                        id = 2131362205;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131362205);
                        if (titleText != null) {
                            id = 2131362266;
                            MaterialButton actionButtonOne = (MaterialButton) ViewBindings.findChildViewById(view, 2131362266);
                            if (actionButtonOne != null) {
                                id = 2131362383;
                                MaterialButton actionButtonTwo = (MaterialButton) ViewBindings.findChildViewById(view, 2131362383);
                                if (actionButtonTwo != null) {
                                    id = 2131363071;
                                    AppCompatImageButton closeButton = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131363071);
                                    if (closeButton != null) {
                                        id = 2131363240;
                                        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363240);
                                        if (contentLayout != null) {
                                            id = 2131363241;
                                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363241);
                                            if (subtitleText != null) {
                                                id = 2131363244;
                                                AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363244);
                                                if (iconImage != null) {
                                                    id = 2131363612;
                                                    ConstraintLayout panelLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131363612);
                                                    if (panelLayout != null) {
                                                        id = 2131363613;
                                                        AppCompatImageView panelImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131363613);
                                                        if (panelImage != null) {
                                                            id = 2131363894;
                                                            TextView bodyText = (TextView) ViewBindings.findChildViewById(view, 2131363894);
                                                            if (bodyText != null) {
                                                                // The root is cast only after fourteen lookups have
                                                                // succeeded. A root that is not a Toolbar fails here
                                                                // only when those children are present; otherwise
                                                                // the missing-view exception comes first.
                                                                Toolbar toolbar = (Toolbar) view;
                                                                id = 2131363909;
                                                                ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(view, 2131363909);
                                                                if (badgeImage != null) {
                                                                    id = 2131364085;
                                                                    TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131364085);
                                                                    if (footerText != null) {
                                                                        id = 2131364086;
                                                                        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131364086);
                                                                        if (footerLayout != null) {
                                                                            id = 2131364116;
                                                                            ConstraintLayout emptyLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131364116);
                                                                            if (emptyLayout != null) {
                                                                                // The argument order must match the first
                                                                                // constructor's parameter list. Two pairs of
                                                                                // adjacent MaterialButtons and several
                                                                                // ConstraintLayouts and TextViews share types, so a
                                                                                // swap would still compile.
                                                                                return new ToolbarBinding(toolbar, primaryButton, secondaryButton, container, avatarImage, titleText, actionButtonOne, actionButtonTwo, closeButton, contentLayout, subtitleText, iconImage, panelLayout, panelImage, bodyText, badgeImage, footerText, footerLayout, emptyLayout);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returns null. getResourceName turns the id left in id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
