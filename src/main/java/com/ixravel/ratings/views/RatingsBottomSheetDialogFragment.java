/*
 * Sheet that lists ratings, each with a star bar, above a submit button. onCreateView inflates and
 * binds the layout. onViewCreated then creates a RatingsPresenter that shares this fragment's
 * ratings list and sets up views, fonts and translated text in that order. Submit starts dimmed
 * and disabled and is hidden outright when every rating already has a value; RatingChangeListener
 * enables it once all rows are rated.
 */
package com.ixravel.ratings.views;

import com.ixravel.R;
import ui.ViewUtils;

import callbacks.CouponMenuItemType;

import app.ui.LocaleFragment;
import app.ui.ScreenView;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixravel.solosdk.api.models.objects.Rating;

import java.util.ArrayList;

import app.adapters.ModifierAdapter;

import app.data.AppFonts;

import app.core.AppPreferences;
import app.core.AppUtils;

import listeners.RatingsClickListener;

import presenters.RatingsPresenter;

public class RatingsBottomSheetDialogFragment extends LocaleFragment implements ScreenView {

    public RatingsPresenter presenter;
    public CouponMenuItemType helper;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.close)
    ImageButton close;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    Button submit;

    /**
     * Handed to the presenter by reference, so the entries in this list are the ones the presenter
     * and adapter see.
     */
    public final ArrayList ratings = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bottom_sheet_dialog_ratings, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built each time the view is created, replacing any presenter given
        // earlier through setPresenter.
        presenter = new RatingsPresenter();
        presenter.ratings = ratings;
        setupViews();
        setupFonts();
        setupTranslations();
    }

    @Override
    public void setPresenter(Object _presenter) {
        this.presenter = (RatingsPresenter) _presenter;
    }

    @Override
    public void setupFonts() {
        title.setTypeface(AppFonts.instance.bold);
        submit.setTypeface(AppFonts.instance.regular);
    }

    @Override
    public void setupTranslations() {
        ViewUtils.setTranslatedText("rate_your_experience", "Rate your experience", title);
        submit.setText(AppPreferences.getInstance().translate("submit_rating"));
    }

    @Override
    public void setupViews() {
        close.setOnClickListener(new RatingsClickListener(this, 0));
        // Dimmed and disabled until RatingChangeListener sees a value for every rating.
        submit.setAlpha(0.7F);
        submit.setEnabled(false);
        submit.setTextColor(ContextCompat.getColor(requireActivity(), android.R.color.white));
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        // Example: ratings of 4, 5 and 0 stop the loop at the third entry and leave submit
        // visible; an empty list never enters the loop, so the button is hidden.
        final boolean[] allRatingsAreSelected = {true};
        recyclerView.setAdapter(new ModifierAdapter(getActivity(), presenter, this));
        for (Object r : presenter.ratings) {
            if (((Rating) r).getAttributes().getRating() == 0) {
                allRatingsAreSelected[0] = false;
                break;
            }
        }
        submit.setVisibility(allRatingsAreSelected[0] ? View.GONE : View.VISIBLE);
        submit.setBackgroundColor(AppUtils.getPrimaryColor(getActivity()));
        submit.setOnClickListener(new RatingsClickListener(this, 1));
    }

    @Override
    public void setCartExpiry() {
    }

    @Override
    public void logEvent(String event, java.util.HashMap params, String callingClass, double timeTaken) {
    }
}
