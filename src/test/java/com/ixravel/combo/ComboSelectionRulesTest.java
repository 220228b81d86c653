/*
 * Checks ComboSelectionManager's rules on data built in the test rather than on a synced menu.
 * Before each test, a ComboMealActivity is built and its presenter is kept. Each test hands that
 * presenter combos, steps and modifier groups made by the JSON builders below. It then reads back
 * validation results, prices, visibility values and selections. AppPreferences gets a fresh
 * instance on the "Cache" preferences, with an application whose menu-only flag is false, so
 * nothing depends on an earlier test.
 */
package com.ixravel.combo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import app.callbacks.ComboSelectionManager;
import app.core.AppPreferences;
import app.util.GsonProvider;
import com.ixravel.solosdk.api.models.objects.Application;
import com.ixravel.solosdk.api.models.objects.ComponentModifierItem;
import com.ixravel.solosdk.api.models.objects.MenuItem;
import com.ixravel.solosdk.api.models.objects.MenuItemCombo;
import com.ixravel.solosdk.api.models.objects.MenuItemComponents;
import com.ixravel.solosdk.api.models.objects.ModifierGroup;
import com.ixravel.testing.KeyStoreStandIn;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The combo selection rules of ComboSelectionManager: a step's pick and minimums, the add-to-cart check, pricing, visibility rules, defaults. */
@RunWith(RobolectricTestRunner.class)
public class ComboSelectionRulesTest {
    /**
     * Presenter of the activity built before each test. Tests put steps into its
     * getComponentsByIndex map or give it a menu item directly.
     */
    private ComboSelectionManager manager;

    @BeforeClass
    public static void keys() {
        KeyStoreStandIn.install();
    }

    @Before
    public void screen() {
        // A new AppPreferences replaces the shared instance before the activity is built, so the
        // screen reads this application.
        AppPreferences prefs = new AppPreferences();
        prefs.prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Cache", android.content.Context.MODE_PRIVATE);
        AppPreferences.instance = prefs;
        prefs.setApplication(GsonProvider.getGson().fromJson("{\"id\":\"1\",\"attributes\":{\"menu-only\":false}}", Application.class));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComboMealActivity.class).putExtra("menu_item_id", "none");
        // Only the presenter is kept; the activity stays reachable through manager.getActivity.
        manager = Robolectric.buildActivity(ComboMealActivity.class, intent).setup().get().getPresenter();
    }

    /** A group: id, minimum, maximum, free count, initial visibility, its first rule (type, target, is) or null, then modifiers "id:price:selected". */
    static ModifierGroup group(String id, int min, int max, int free, String initial, String[] rule, String... modifiers) {
        StringBuilder items = new StringBuilder();
        for (String m : modifiers) {
            // Each modifier string is split on colons. For example, "71:0:false" becomes
            // {"id":"71","attributes":{"price":0,"quantity":1,"selected":false}}, and entries are
            // joined with commas.
            String[] p = m.split(":");
            items.append(items.length() > 0 ? "," : "").append("{\"id\":\"").append(p[0]).append("\",\"attributes\":{\"price\":").append(p[1])
                    .append(",\"quantity\":1,\"selected\":").append(p[2]).append("}}");
        }
        // A null rule leaves the rules key out entirely, so the group has no visibility rule.
        String rules = rule == null ? "" : ",\"rules\":[{\"target-type\":\"" + rule[0] + "\",\"target-id\":\"" + rule[1] + "\",\"target-is\":\"" + rule[2] + "\"}]";
        // The group's name is "G" followed by its id, which is the text the toast assertions look
        // for.
        return GsonProvider.getGson().fromJson("{\"id\":\"" + id + "\",\"attributes\":{\"name\":\"G" + id + "\",\"minimum\":" + min + ",\"maximum\":" + max
                + ",\"free-modifiers-count\":" + free + ",\"visibility-config\":{\"initial-value\":\"" + initial + "\"" + rules + "}},\"modifier-items\":[" + items + "]}",
                ModifierGroup.class);
    }

    static ComponentModifierItem item(String id, double price, boolean selected, ModifierGroup... groups) {
        ComponentModifierItem item = new ComponentModifierItem();
        item.id = id;
        item.price = price;
        item.selected = selected;
        // List.of gives an immutable list; the ArrayList copy lets tests and the manager change
        // it.
        item.modifierGroups = new ArrayList<>(List.of(groups));
        return item;
    }

    static MenuItemComponents component(ComponentModifierItem... items) {
        MenuItemComponents component = new MenuItemComponents();
        component.items = new ArrayList<>(List.of(items));
        return component;
    }

    /**
     * Each argument becomes one combo entry holding that single component, so an entry's index is
     * the size index it belongs to.
     */
    static MenuItem combo(MenuItemComponents... perSize) {
        MenuItem menuItem = new MenuItem();
        menuItem.isCombo = true;
        for (MenuItemComponents c : perSize) {
            MenuItemCombo entry = new MenuItemCombo();
            entry.components = new ArrayList<>(List.of(c));
            menuItem.combo.add(entry);
        }
        return menuItem;
    }

    /** A step passes only with an item picked whose visible groups meet their minimums; the add-to-cart check counts hidden groups too. */
    @Test
    public void aStepNeedsAPickAndItsVisibleMinimumsTheCartCheckCountsHiddenOnes() {
        // With nothing stored at index 0, the step fails.
        assertFalse(manager.validateComponent(0));
        ModifierGroup sauce = group("7", 1, 1, 0, "", null, "71:0:false");
        MenuItemComponents step = component(item("a", 0, false), item("b", 0, false, sauce));
        manager.getComponentsByIndex().put(0, step);
        // Neither item is selected, so the step still fails.
        assertFalse(manager.validateComponent(0));

        step.items.get(1).selected = true;
        // b is now picked, but its group G7 has a minimum of 1 and none of its modifiers is
        // selected.
        assertFalse(manager.validateComponent(0));
        // The toast is posted to the main looper, and idling the looper makes it the latest toast.
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("G7"));

        // Once the group is hidden, the step check skips it.
        sauce.getAttributes().getVisibilityConfig().setInitialValue("hidden");
        assertTrue(manager.validateComponent(0));
        manager.setMenuItem(combo(step));
        // The cart check walks the menu item's combo, where the hidden group's minimum still
        // counts.
        assertTrue(ComboSelectionManager.hasUnmetMinimum(manager));
        sauce.getModifierItems().get(0).getAttributes().setSelected(true);
        assertFalse(ComboSelectionManager.hasUnmetMinimum(manager));
    }

    /** The chosen size replaces the price; free extras are not charged, hidden groups not at all; the chosen size's picked items and their extras are added. */
    @Test
    public void theComboPriceFollowsTheChosenSizeFreeExtrasAndHiddenGroups() {
        ModifierGroup extrasOfSmall = group("8", 0, 2, 1, "", null, "81:2:true", "82:2:true");
        MenuItem meal = combo(component(item("s", 5, true)), component(item("l", 1, true, extrasOfSmall), item("x", 9, false)));
        // The size modifiers are 10 and 12, with the second selected. So the size index is 1, and
        // the combo entry at 1 is priced, not the 5 of entry 0.
        meal.getSizes().setModifierItems(group("1", 1, 1, 0, "", null, "11:10:false", "12:12:true").getModifierItems());
        meal.getModifierGroups().add(group("2", 0, 3, 1, "", null, "21:3:true", "22:3:true"));
        // This hidden group has its 100 modifier picked but adds nothing to the price; x, at 9, is
        // unpicked and adds nothing either.
        meal.getModifierGroups().add(group("3", 0, 1, 0, "hidden", null, "31:100:true"));
        manager.setMenuItem(meal);
        // The quantity is set after setMenuItem and before the runnable, whose run is called
        // directly so the total is ready to read.
        meal.getAttributes().setQuantity(2);
        new app.combo.ComboMealUiRunnable(manager.getActivity(), 0).run();

        // 12 (large) + 3 (the second extra, the first is free) + 1 (the large meal's pick) + 2 (its second extra).
        assertEquals(18.0, manager.calculatePrice(meal, -1), 0.001);
        // 18 per meal times quantity 2 gives 36; calculatePrice's own figure leaves the quantity
        // out.
        assertEquals(36.0, manager.getActivity().getTotalPrice(), 0.001);
    }

    /** The first rule of each group: shown while its target group has a pick, or while its target modifier is picked elsewhere; a rule on an item of the step stops the pass. */
    @Test
    public void visibilityRulesFollowTheirTargets() {
        manager.setMenuItem(combo(component(item("i1", 0, true))));
        manager.getComponentsByIndex().put(0, manager.getMenuItem().combo.get(0).components.get(0));
        ModifierGroup bread = group("B", 1, 1, 0, "", null, "m1:0:true", "m2:0:false");
        ModifierGroup toasting = group("T", 0, 1, 0, "hidden", new String[]{"modifier-group", "B", "selected"}, "t1:0:false");
        ModifierGroup seeds = group("S", 0, 1, 0, "", new String[]{"modifier", "m2", "selected"}, "s1:0:false");
        List<ModifierGroup> groups = new ArrayList<>(List.of(bread, toasting, seeds));
        // First pass: B has m1 picked, so T's modifier-group rule turns its "hidden" into "". S
        // targets m2, which is not picked, so S is hidden. The callback's result plays no part in
        // these checks.
        manager.applyVisibilityRules(groups, 0, shown -> null);
        assertEquals("", toasting.getAttributes().getVisibilityConfig().getInitialValue());
        assertEquals("hidden", seeds.getAttributes().getVisibilityConfig().getInitialValue());

        bread.getModifierItems().get(0).getAttributes().setSelected(false);
        bread.getModifierItems().get(1).getAttributes().setSelected(true);
        // Group I's rule targets i1, an item of the step itself. The pass stops there, so S stays
        // hidden even though m2 is now picked.
        groups.add(0, group("I", 0, 1, 0, "", new String[]{"modifier", "i1", "selected"}));
        manager.applyVisibilityRules(groups, 0, shown -> null);
        assertEquals("hidden", seeds.getAttributes().getVisibilityConfig().getInitialValue());
        groups.remove(0);
        // Without I, the pass reaches S and shows it.
        manager.applyVisibilityRules(groups, 0, shown -> null);
        assertEquals("", seeds.getAttributes().getVisibilityConfig().getInitialValue());
        bread.getModifierItems().get(1).getAttributes().setSelected(false);
        // No pick is left in B, so T goes back to hidden.
        manager.applyVisibilityRules(groups, 0, shown -> null);
        assertEquals("hidden", toasting.getAttributes().getVisibilityConfig().getInitialValue());
    }

    /** A modifier rule that names no target leaves its group as it is. */
    @Test
    public void aModifierRuleWithoutATargetLeavesItsGroupAsItIs() {
        manager.setMenuItem(combo(component(item("i1", 0, true))));
        manager.getComponentsByIndex().put(0, manager.getMenuItem().combo.get(0).components.get(0));
        ModifierGroup bread = group("B", 1, 1, 0, "", null, "m1:0:true");
        // Built by hand because group() always writes a target-id.
        ModifierGroup seeds = GsonProvider.getGson().fromJson("{\"id\":\"S\",\"attributes\":{\"name\":\"GS\",\"minimum\":0,\"maximum\":1,"
                + "\"visibility-config\":{\"initial-value\":\"\",\"rules\":[{\"target-type\":\"modifier\",\"target-is\":\"selected\"}]}},\"modifier-items\":[]}",
                ModifierGroup.class);
        manager.applyVisibilityRules(new ArrayList<>(List.of(bread, seeds)), 0, shown -> null);
        // Nothing changes: the group keeps its empty initial value.
        assertEquals("", seeds.getAttributes().getVisibilityConfig().getInitialValue());
    }

    /** Switching items resets the old one: defaults up to the group's maximum, else the first when one is required; without groups it is unpicked. */
    @Test
    public void resetDefaultsKeepToMinimumAndMaximum() {
        ModifierGroup cheese = group("C", 1, 1, 0, "", null, "c1:0:true", "c2:0:false", "c3:0:false");
        // Two defaults are given, but the group's maximum is 1.
        cheese.setDefaultModifiers(new ArrayList<>(List.of("c2", "c3")));
        ModifierGroup sauce = group("S", 1, 2, 0, "", null, "s1:0:false", "s2:0:true");
        ModifierGroup extras = group("E", 0, 2, 0, "", null, "e1:0:true");
        manager.getComponentsByIndex().put(0, component(item("a", 0, true, cheese, sauce, extras), item("b", 0, true)));

        // The arguments are step 0 and item 0 (a). Cheese keeps only c2, the first default within
        // its maximum. Sauce has no defaults and a minimum of 1, so only s1 is picked. Extras has
        // a minimum of 0 and no defaults, so nothing is picked.
        manager.resetDefaultSelections(0, 0);
        assertEquals("false true false", picks(cheese));
        assertEquals("true false", picks(sauce));
        assertEquals("false", picks(extras));
        // Item b has no groups, so the reset unselects the item itself.
        manager.resetDefaultSelections(0, 1);
        assertFalse(manager.getComponentsByIndex().get(0).items.get(1).selected);
    }

    /**
     * Joins each modifier's selected flag with spaces; for example, "false true false" means the
     * second of three is picked.
     */
    static String picks(ModifierGroup group) {
        StringBuilder s = new StringBuilder();
        group.getModifierItems().forEach(m -> s.append(s.length() > 0 ? " " : "").append(m.getAttributes().isSelected()));
        return s.toString();
    }
}
