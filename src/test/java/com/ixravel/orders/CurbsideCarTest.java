/*
 * One Robolectric test adds ElvetroFragment to a bare BaseActivity and waits for its presenter to
 * load colours and makers. It picks the first row of each picker, types a plate and adds the car.
 * It then checks the listed cars, the backend's copy, and the car AppPreferences keeps once a row
 * is chosen and confirmed. pickFirst, findList and clickable reach dialogs and rows by walking
 * view trees depth-first.
 */
package com.ixravel.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppPreferences;

import com.ixravel.base.BaseActivity;
import com.ixravel.elvetro.ElvetroFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A car added on the curbside screen (colour, maker, plate) is saved for the customer and, confirmed, becomes the order's car. */
@RunWith(RobolectricTestRunner.class)
public class CurbsideCarTest {
    @BeforeClass
    public static void host() {
        OrdersSession.host();
    }

    /** Taps the first row of the picker the screen has open under that tag. */
    private static void pickFirst(FragmentManager manager, Class<?> picker) throws Exception {
        // Pickers are looked up under their class's toString(), which is "class " followed by the
        // full name.
        assertTrue(picker.getSimpleName(), OrdersSession.until(() -> manager.findFragmentByTag(picker.toString()) != null));
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(picker.toString());
        RecyclerView rows = findList(dialog.requireView());
        // A RecyclerView binds no holders before a layout pass, so without measure and layout,
        // position 0 would have no holder.
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(0);
        // The click goes to the first view in the row that has a listener, which need not be the
        // row's root.
        clickable(row.itemView).performClick();
    }

    private static RecyclerView findList(android.view.View v) {
        // Depth-first search in child order: returns the first RecyclerView met, or null when the
        // tree has none.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (r != null) return r;
            }
        return null;
    }

    /** The row's view that has the adapter's click listener. */
    private static android.view.View clickable(android.view.View v) {
        // The view itself is returned before any child; null when no view in the subtree has a
        // listener.
        if (v.hasOnClickListeners()) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
                if (c != null) return c;
            }
        return null;
    }

    // Passes once GET car-colors answers the colours' codes, as the screen reads them (requests/orders.txt, 10:55);
    // until then the screen's colour list can't be read.
    @Test
    public void aNewCarIsSavedAndConfirmedForTheOrder() throws Exception {
        OrdersSession session = OrdersSession.start();
        ElvetroFragment screen = new ElvetroFragment();
        Bundle args = new Bundle();
        args.putBoolean("elvetro", true);
        screen.setArguments(args);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its presenter and binding exist on the
        // next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // The pickers list these loaded values, so opening them earlier could show empty lists.
        assertTrue(OrdersSession.until(() -> !screen.presenter.getColors().isEmpty() && !screen.presenter.getMakers().isEmpty()));

        screen.binding.getMakerFab().performClick();
        // The maker button's picker sits in the fragment's child manager under ColorPickerDialog's
        // tag, while the colour button's picker is in the activity's manager under ScrollBinding's
        // tag.
        pickFirst(screen.getChildFragmentManager(), app.elvetro.ui.ColorPickerDialog.class);
        screen.binding.getColorFab().performClick();
        pickFirst(activity.getSupportFragmentManager(), app.elvetro.ui.ScrollBinding.class);
        screen.binding.getPlateNumberInput().setText("ABC 123");
        assertTrue("colour and maker chosen", screen.binding.getAddNewCarButton().isEnabled());
        screen.binding.getAddNewCarButton().performClick();

        assertTrue("the car is listed", OrdersSession.until(() -> screen.getCars().size() == 1));
        // The backend's copy is read back to check that the plate was sent as typed.
        JSONArray saved = new JSONObject(session.call("GET", "customers/" + session.customerId + "/cars", null)).getJSONArray("data");
        assertEquals(1, saved.length());
        assertEquals("ABC 123", saved.getJSONObject(0).getJSONObject("attributes").getString("plate-number"));

        RecyclerView cars = screen.binding.getCarsRecyclerView();
        cars.measure(1000, 2000);
        cars.layout(0, 0, 1000, 2000);
        // The cars list needs the same layout pass before its first row has a holder to tap.
        clickable(cars.findViewHolderForAdapterPosition(0).itemView).performClick();
        assertTrue("a chosen car can be confirmed", screen.binding.getConfirmButton().isEnabled());
        screen.binding.getConfirmButton().performClick();
        // Confirming stores the chosen car in AppPreferences, with the same id as the listed car.
        assertEquals(screen.getCars().get(0).id, AppPreferences.getInstance().getElvetroCar().id);
    }
}
