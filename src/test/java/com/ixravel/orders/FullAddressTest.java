/*
 * Fills the address form dialog against the backend replacement that OrdersSession hosts. Each
 * spinner level (city, area, block, street) gets its entries from the backend only after the level
 * above is chosen, so the choices must be made in that order. A label chip and a building number
 * then enable the confirm button. The body handed to the callback is checked through its Gson JSON
 * form. A second test binds the address type adapter by hand and reads the icon drawable's tint
 * through reflection.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.ixravel.base.BaseActivity;
import com.ixravel.fulladdress.AddressType;
import com.ixravel.fulladdress.adapter.AddressTypeAdapter;
import com.ixravel.fulladdress.view.FullAddressFragment;
import com.ixravel.fulladdress.viewholder.AddressTypeViewHolder;
import com.ixravel.solosdk.api.models.requestbodies.CreateCustomerAddressBody;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The block-and-street form loads each level from the backend once the level above is chosen, and confirms the address. */
@RunWith(RobolectricTestRunner.class)
public class FullAddressTest {
    /**
     * The backend is hosted once for the class; each test still calls OrdersSession.start().
     */
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    /** The spinner's entry is chosen (its listener told, as the spinner does) once the entry is there. */
    private static void choose(Spinner spinner, int position) throws InterruptedException {
        // Waits for the entry to be loaded. Without an entry at that index, the listener would be
        // told of a position the adapter lacks.
        assertTrue("entries of " + spinner, OrdersSession.until(() -> spinner.getAdapter().getCount() > position));
        // Only the listener is called, with a null view and the position as the id; the spinner's
        // own selection is left as it is.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    @Test
    public void aBlockAndStreetAddressIsBuiltLevelByLevel() throws Exception {
        OrdersSession.start();
        // A one-slot array, so the lambda can store the body that the form confirms.
        CreateCustomerAddressBody[] confirmed = new CreateCustomerAddressBody[1];
        FullAddressFragment form = FullAddressFragment.Companion.newInstance(false, address -> confirmed[0] = address);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        form.show(activity.getSupportFragmentManager(), "FullAddressFragment");
        // show() only queues a transaction; running the pending transactions here creates the view
        // and binding before they are read.
        activity.getSupportFragmentManager().executePendingTransactions();

        // Each call waits for entries that the previous choice loads, which is why the calls
        // cannot be reordered.
        choose(form.binding.srCity, 1);
        choose(form.binding.srArea, 1);
        choose(form.binding.srBlock, 2);
        choose(form.binding.srStreet, 1);
        // The label chips, bound through DataBindingUtil: the Work chip names the address.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        androidx.recyclerview.widget.RecyclerView chips = form.binding.rvAddressLabel;
        assertEquals(3, chips.getAdapter().getItemCount());
        // The chips' rows are bound through data binding, so the row's binding is fetched from its
        // view rather than from a view holder.
        app.binding.AddressLabelItemBinding work = androidx.databinding.DataBindingUtil.getBinding(chips.getChildAt(1));
        assertEquals("Work", work.labelText.getText().toString());
        chips.getChildAt(1).performClick();
        assertEquals("Work", form.binding.etAddressLabel.getText().toString());
        // With label and levels set but no building, the button stays disabled.
        assertFalse("no building yet", form.binding.confirm.isEnabled());
        form.binding.etBuilding.setText("12");
        // The fields' observers re-check the button once typing pauses.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(form.binding.confirm.isEnabled());
        form.binding.confirm.performClick();

        // Round-tripped through Gson so that the checks read the serialized names, such as
        // "street-name", rather than the Java getters.
        JsonObject body = com.google.gson.JsonParser.parseString(new com.google.gson.Gson().toJson(confirmed[0])).getAsJsonObject();
        assertEquals("Capital", body.get("state").getAsString());
        assertEquals("Sharq", body.get("city").getAsString());
        assertEquals("Gulf Road", body.get("street-name").getAsString());
        // line1 is composed from the chosen block, the street and the typed building.
        assertEquals("Block 2, Gulf Road, Building 12", body.get("line1").getAsString());
    }

    /** An address type card not selected shows its icon in gray (the tint goes to the icon the card shows). */
    @Test
    public void anUnselectedAddressTypeShowsItsIconInGray() {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        java.util.ArrayList<AddressType> types = new java.util.ArrayList<>(java.util.List.of(new AddressType(com.ixravel.R.drawable.img_0080, "home")));
        // The list holds a single type, and the listener ignores picks; 100 is passed to the
        // adapter as it stands.
        AddressTypeAdapter adapter = new AddressTypeAdapter(activity, types, 100, new AddressTypeAdapter.AddressTypeListener() {
            public void onSelectType(AddressType type) { }
        });
        // The FrameLayout serves only as the parent for inflating the card.
        AddressTypeViewHolder card = adapter.onCreateViewHolder(new android.widget.FrameLayout(activity), 0);
        adapter.onBindViewHolder(card, 0);
        // No public getter exposes the tint, so reflection reads it from the BitmapDrawable's
        // inner state.
        android.content.res.ColorStateList tint = ReflectionHelpers.getField(ReflectionHelpers.getField(card.getBinding().icon.getDrawable(), "mBitmapState"), "mTint");
        assertEquals(activity.getColor(com.ixravel.R.color.gray), tint.getDefaultColor());
    }
}
