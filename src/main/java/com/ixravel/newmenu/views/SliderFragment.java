/*
 * Shows one slide. The view is inflated and bound, and a click on the container goes to a
 * ClickHandler built with this fragment. The slide's image URL is resized, then loaded with Glide
 * into image. SliderImageListener hides loader when that request ends, whether it worked or
 * failed. The slide field must be set before the view is created. The AddressPickerCallback
 * methods have empty bodies, so those callbacks change nothing here.
 */
package com.ixravel.newmenu.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import app.addresses.callbacks.AddressPickerCallback;
import app.core.AppHelper;
import app.core.AppUtils;
import app.ui.BaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixravel.solosdk.api.models.objects.Slide;


import handlers.ClickHandler;

import java.util.ArrayList;


public class SliderFragment extends BaseFragment implements AddressPickerCallback {
    @BindView(2131362330)
    RelativeLayout container;
    @BindView(2131362964)
    FrameLayout loader;
    @BindView(2131362774)
    ImageView image;
    /**
     * Read in onViewCreated. If it is still null there, getImageUri throws, the catch below prints
     * the error, no request starts and loader stays visible.
     */
    public Slide slide;
    public AppHelper presenter;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558617, container, false);
        // Binding has to come first, because onViewCreated uses container, image and loader.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        container.setOnClickListener(new ClickHandler(this, 8));

        try {
            FragmentActivity activity = getActivity();
            // getActivity returns null once the fragment is detached. In that case no Glide
            // request is made and loader keeps showing.
            if (activity != null) {
                String url = AppUtils.toResizedCdnUrl(slide.getImageUri());
                RequestBuilder request = com.bumptech.glide.Glide.with(activity)
                        .load(url)
                        .skipMemoryCache(false)
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC);
                // The listener is attached before into starts the load, so the end of the request
                // always reaches SliderImageListener.
                request.listener(new SliderImageListener(this));
                request.into(image);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onCityChanged(String city) {

    }

    @Override
    public final void onStreetChanged(String street) {

    }

    @Override
    public final void onImageSelected(Uri uri) {

    }

    @Override
    public final void onItemsLoaded(ArrayList arrayList) {

    }

    @Override
    public final void onItemsRefreshed(ArrayList arrayList) {

    }
}
