package com.ixravel.summary;

import com.ixravel.base.BaseActivity;

/**
 * The order summary screen of the checkout flow. No screen of this program opens it; it is named
 * by BaseActivity.clearCart, which defers a cart expiry while a checkout screen shows.
 */
public class OrderSummaryActivity extends BaseActivity {
}
