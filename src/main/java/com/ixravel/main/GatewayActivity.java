/*
 * Routes straight on to MainActivity: it shows the gateway layout, starts MainActivity with a home
 * flag and a force-location flag, then closes itself.
 */
package com.ixravel.main;

import android.content.Intent;
import android.os.Bundle;

import com.ixravel.R;
import com.ixravel.base.BaseActivity;

import app.core.AppPreferences;

public class GatewayActivity extends BaseActivity {
   @Override
   public final void onCreate (Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_gateway);
      // Any nonzero stored value, such as 2, becomes true.
      boolean forceLocation = AppPreferences.getInstance().getApplication().getAttributes().getForceLocation() != 0;
      Intent intent = new Intent(GatewayActivity.this, MainActivity.class);
      intent.putExtra("home", true);
      intent.putExtra("forceLocation", forceLocation);
      startActivity(intent);
      // Finishing removes this screen from the back stack, so Back from MainActivity does not
      // return here.
      finish();
   }
}
