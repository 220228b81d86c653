/*
 * Gson TypeToken that captures CouponToAdd as a full runtime Type.
 */
package app.core;

import com.google.gson.reflect.TypeToken;
import com.ixravel.promotions.data.CouponToAdd;

class CouponToAddTypeToken extends TypeToken<CouponToAdd> {
    public CouponToAddTypeToken() {}
}
