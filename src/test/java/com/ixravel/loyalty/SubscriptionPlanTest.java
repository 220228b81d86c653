/*
 * Opens the subscriptions home in a plain themed AppCompatActivity for a signed-in customer and
 * taps its first plan. The plan's started intent is used to build PreMadeStep1Activity, whose
 * first meal's typeAddress tap must start PickupBranchActivity. Both lists fill after replies, so
 * each is polled with until and laid out before a row is tapped.
 */
package com.ixravel.loyalty;

import static com.ixravel.account.AccountJobsTest.layOut;
import static com.ixravel.account.AccountJobsTest.signIn;
import static com.ixravel.account.AccountJobsTest.until;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.ixravel.R;
import com.ixravel.stub.backend.BackendServer;
import com.ixravel.subscription.branch.PickupBranchActivity;
import com.ixravel.subscription.premade.views.PreMadeStep1Activity;
import com.ixravel.subscription.subhome.views.SubscriptionHomeFragment;
import com.ixravel.testing.KeyStoreStandIn;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** A plan of the subscriptions home opens the plan's first step, whose pickup meal asks the branch screen. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionPlanTest {
    @BeforeClass
    public static void start() {
        KeyStoreStandIn.install();
        BackendServer.ensureStarted();
    }

    @Test
    public void aPlanOfTheHomeOpensItsFirstStep() throws Exception {
        signIn("501260010", "secret123");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set before the fragment is added, so the home's views inflate with the
        // app's theme.
        host.setTheme(R.style.AppTheme);
        SubscriptionHomeFragment home = new SubscriptionHomeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView list = home.requireView().findViewById(R.id.list_subs);
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        layOut(list);
        // The first plan's row starts the plan's first step, which is read back as the host's next
        // started intent.
        list.getChildAt(0).performClick();
        Intent step = Shadows.shadowOf(host).getNextStartedActivity();
        assertEquals(PreMadeStep1Activity.class.getName(), step.getComponent().getClassName());

        // The plan is built from the started intent, so it gets the plan the home passed.
        PreMadeStep1Activity plan = Robolectric.buildActivity(PreMadeStep1Activity.class, step).setup().get();
        RecyclerView meals = plan.findViewById(R.id.meal_plan_list);
        until(() -> meals.getAdapter().getItemCount() > 0);
        layOut(meals);
        // Tapping typeAddress on the first meal is the pickup path that must start the branch
        // screen.
        meals.getChildAt(0).findViewById(R.id.typeAddress).performClick();
        assertEquals(PickupBranchActivity.class.getName(), Shadows.shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }
}
