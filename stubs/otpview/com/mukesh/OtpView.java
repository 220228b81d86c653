// Stand-in for the OTP entry widget of com.mukesh:android-otpview-pinview, which no registry serves here.
// A plain EditText: the code screens set and read its text, typeface and listeners like any field.
package com.mukesh;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * This draws no per-digit boxes, unlike the library's OtpView.
 */
public class OtpView extends AppCompatEditText {
    public OtpView(Context context) {
        super(context);
    }

    public OtpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
