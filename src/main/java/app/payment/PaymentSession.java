/*
 * The sheet's whole view is a CardForm built with a PaymentFlowCallbacks bound to this fragment,
 * so the callbacks reach session, filterBins and hostActivity through it. hostActivity is captured
 * when the view is created, so it is set only once the sheet has been shown. session and
 * filterBins are set only from outside this class.
 */
package app.payment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.garvatro.frames.api.CardForm;

/**
 * The new-card sheet of the checkout gateway: it hosts the card-frames form, whose answers go to
 * PaymentFlowCallbacks (token, then the save-card offer and the payment). session holds the order
 * being paid.
 */
public class PaymentSession extends DialogFragment {
    /** Card BINs accepted when filterBins is on; the application sets none here. */
    public static String[] supportedBins = new String[0];

    public Session session;
    public boolean filterBins;
    public Activity hostActivity;

    /** The order being paid and the screen paying it. */
    public static final class Session {
        public final Activity activity;
        public final String orderId;
        public final FragmentManager fragmentManager;

        public Session(Activity activity, String orderId, FragmentManager fragmentManager) {
            this.activity = activity;
            this.orderId = orderId;
            this.fragmentManager = fragmentManager;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity and requireContext throw IllegalStateException when the fragment is not
        // attached, which is not the case during onCreateView.
        hostActivity = requireActivity();
        return new CardForm(requireContext(), new PaymentFlowCallbacks(this));
    }
}
