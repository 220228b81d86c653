/*
 * Models a menu item that arrives either from the menu file, with per-language Translated texts
 * and per-location prices, or from the API, with a MenuItemAttributes object and Relationships.
 * toCdn copies the API attributes into the menu-file fields. getName, getDescription and getImage
 * fall back to the attributes when the menu-file value is empty, so one set of getters serves both
 * sources. The get*Ids methods turn relationships into id lists, and findGroup picks meal parts
 * from the resolved groups by group code. The transient maps are recreated lazily by their
 * getters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.objects.order.OrderIngredient;
import com.ixravel.solosdk.api.models.objects.order.OrderModifierItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A menu item in two shapes: the flat menu-file (CDN) item, with translated texts, prices per
 * location and references to its modifier groups, ingredients and allergens; and the API resource
 * (type, id, attributes, relationships). The resolved groups, sizes, ingredients and allergens,
 * and the order lines of a past order, are filled in code. Serializable, and kept as JSON in the
 * cart.
 */
public class MenuItem implements Serializable {

    /**
     * Has a getter but no setter, so it holds only what the JSON gave and is empty otherwise.
     */
    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    /**
     * toCdn replaces this with a fresh Translated rather than editing the existing one.
     */
    @SerializedName("name")
    private Translated name = new Translated();

    @SerializedName("description")
    private Translated description = new Translated();

    @SerializedName("image-uri")
    private String image = "";

    /**
     * The base price, which getPrice(locationId) returns when no entry in prices matches the
     * location.
     */
    @SerializedName("price")
    private double price = 0.0;

    @SerializedName("list-price")
    private double listPrice = 0.0;

    /**
     * Nothing in this class computes it; it changes only through setTotal or the JSON.
     */
    @SerializedName("total")
    private double total = 0.0;

    /**
     * getPrice(locationId) scans this in list order, so the first entry for a location wins when a
     * location appears twice.
     */
    @SerializedName("prices")
    private List<LocationPrice> prices = new ArrayList<>();

    @SerializedName("display-order")
    private int displayOrder = 0;

    @SerializedName("must-be-customized")
    private boolean mustBeCustomized = false;

    /**
     * A public field that toCdn also overwrites from the attributes' combo flag, so after toCdn it
     * holds the API value.
     */
    @SerializedName("is-combo")
    public boolean isCombo = false;

    @SerializedName("is-sandwich-only")
    public boolean isSandwichOnly = false;

    @SerializedName("combo")
    public ArrayList<MenuItemCombo> combo = new ArrayList<>();

    /**
     * Int flags: enabled starts at 1 and the two disable flags at 0, and toCdn copies all three
     * from the attributes.
     */
    @SerializedName("enabled")
    private int enabled = 1;

    @SerializedName("disable-for-pickup")
    private int disableForPickup = 0;

    @SerializedName("disable-for-delivery")
    private int disableForDelivery = 0;

    /**
     * The getters of this list and the two below return a new empty list when the field is null,
     * without storing it, so adding to that result changes nothing on the item.
     */
    @SerializedName("excluded-locations")
    private List<String> excludedLocations = new ArrayList<>();

    @SerializedName("out-of-stock-locations")
    private List<String> outOfStockLocations = new ArrayList<>();

    @SerializedName("excluded-apps")
    private List<String> excludedApps = new ArrayList<>();

    /**
     * Calories as text, kept beside calorieCount as a number; the two are not synced.
     */
    @SerializedName("calories")
    private String calories = "";

    @SerializedName("calorie-count")
    private int calorieCount = 0;

    /**
     * Read by both isPromo and getIsPromotion and written by setPromo; toCdn does not touch it.
     */
    @SerializedName("is-promotion")
    private boolean isPromotion = false;

    /** The item's links to its modifier groups, with the per-item limits and defaults. */
    @SerializedName("modifier-groups")
    private List<ModifierGroup> modifierGroupIds = new ArrayList<>();

    /** The item's links to its ingredients. */
    @SerializedName("ingredients")
    private List<Ingredient> ingredientIds = new ArrayList<>();

    /** The ids of the item's allergens. */
    @SerializedName("allergens")
    private List<String> allergensIds = new ArrayList<>();

    /**
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a map for an
     * object or a list for an array. The empty LinkedHashMap stays only when the key is absent.
     */
    @SerializedName("custom-fields")
    public Object customField = new LinkedHashMap<String, Object>();

    /**
     * Has no SerializedName and is not transient, so Gson writes and reads it under its Java field
     * name.
     */
    public CustomFieldObject customFieldObjectMap = new CustomFieldObject();

    /**
     * getQuantity and setQuantity use this without a null check, so it must be non-null for them;
     * the other readers check for null first.
     */
    @SerializedName("attributes")
    private MenuItemAttributes attributes = new MenuItemAttributes();

    /**
     * Read by the get*Ids methods, which return empty lists when this or the relevant link set is
     * null.
     */
    @SerializedName("relationships")
    private Relationships relationships = new Relationships();

    // Filled in code from the database or the API's "included" records.
    @SerializedName("sizes")
    private ModifierGroup sizes = new ModifierGroup();

    /**
     * findGroup searches this list in order for the burger, fries and drinks groups.
     */
    @SerializedName("modifier-group-list")
    private List<ModifierGroup> modifierGroups = new ArrayList<>();

    @SerializedName("ingredient-list")
    private List<Ingredient> ingredients = new ArrayList<>();

    @SerializedName("allergen-list")
    private List<Allergen> allergens = new ArrayList<>();

    @SerializedName("modifier-items")
    private List<ModifierItem> modifierItems = new ArrayList<>();

    /**
     * Saved under its own key, so the cart JSON keeps these lines with the item. The transient
     * getOrderModifierItemsMap is a separate store and is not built from this list.
     */
    @SerializedName("order-modifier-items")
    private List<OrderModifierItem> orderModifierItems = new ArrayList<>();

    @SerializedName("order-ingredients")
    private List<OrderIngredient> orderIngredients = new ArrayList<>();

    /**
     * Transient, so neither Gson nor Java serialization stores it. After Java deserialization it
     * comes back null, because field initializers do not run for a Serializable class, so its
     * getter recreates it.
     */
    private transient Map<String, OrderModifierItem> orderModifierItemsMap = new LinkedHashMap<>();

    /**
     * Same lifecycle as the map above: it is not serialized, and getDisabledStores recreates it
     * empty when null.
     */
    private transient Map<String, Store> disabledStores = new HashMap<>();

    /**
     * Gson calls this no-argument constructor, so the field initializers run and keys missing from
     * the JSON keep their defaults.
     */
    public MenuItem() {
    }

    /**
     * Copies the API attributes into the menu-file fields, so an item read from the API shows and
     * prices like one read from the menu file. The single API name serves every language.
     */
    public void toCdn(String language) {
        // Without attributes there is nothing to copy, and the menu-file fields are left as they
        // are.
        if (attributes == null) {
            return;
        }
        // Fresh Translated objects replace name and description, so a Translated held elsewhere
        // keeps its old texts.
        Translated translated = new Translated();
        translated.setEnglish(attributes.getName());
        translated.setArabic(attributes.getName());
        translated.setFrench(attributes.getName());
        name = translated;
        Translated text = new Translated();
        text.setEnglish(attributes.getDescription());
        text.setArabic(attributes.getDescription());
        text.setFrench(attributes.getDescription());
        description = text;
        // These copies run unconditionally, so an empty API image or a 0 price overwrites a
        // menu-file value. Fields not assigned here, such as prices, isPromotion and the link
        // lists, keep their values.
        image = attributes.getImage();
        price = attributes.getPrice();
        listPrice = attributes.getListPrice();
        displayOrder = attributes.getDisplayOrder();
        enabled = attributes.getEnabled();
        disableForPickup = attributes.getDisableForPickup();
        disableForDelivery = attributes.getDisableForDelivery();
        mustBeCustomized = attributes.isMustBeCustomized();
        isCombo = attributes.isCombo();
    }

    /**
     * The name in the given language; an item that only has an API name gives that.
     */
    public String getName(String language) {
        // Example: with no text for the language and an API name "Burger", the result is "Burger".
        // A non-empty Translated value always wins, and when both sources are missing the result
        // may be null or empty.
        String value = name != null ? name.getValue(language) : null;
        if ((value == null || value.isEmpty()) && attributes != null) {
            return attributes.getName();
        }
        return value;
    }

    /**
     * Same fallback as getName: the API description is used when the Translated one is null or
     * empty.
     */
    public String getDescription(String language) {
        String value = description != null ? description.getValue(language) : null;
        if ((value == null || value.isEmpty()) && attributes != null) {
            return attributes.getDescription();
        }
        return value;
    }

    /**
     * The price at the given location when the item has one there, else its base price.
     */
    public double getPrice(String locationId) {
        // Example: prices holding location 12 at 5.5 with locationId "12" gives 5.5, while
        // locationId "7" or null gives the base price. Locations are compared by their string
        // form, and entries with a null location or price are skipped.
        if (locationId != null && prices != null) {
            for (LocationPrice locationPrice : prices) {
                if (locationPrice.getLocation() != null && locationPrice.getPrice() != null
                        && String.valueOf(locationPrice.getLocation()).equals(locationId)) {
                    return locationPrice.getPrice();
                }
            }
        }
        return price;
    }

    /**
     * Matches by substring on the trimmed, lowercased group code, so "Drinks" matches "drink". The
     * search code itself is not lowercased, so callers pass lowercase. The first match in list
     * order wins, and with no match a new empty group is returned, never null. Each group must
     * have non-null attributes.
     */
    private ModifierGroup findGroup(String code) {
        for (ModifierGroup group : modifierGroups) {
            String groupCode = group.getAttributes().getCode();
            if (groupCode != null && groupCode.trim().toLowerCase().contains(code)) {
                return group;
            }
        }
        return new ModifierGroup();
    }

    /** The burger's own modifiers (group code "burger"), or an empty group. */
    public ModifierGroup getBurgerModifiers() {
        return findGroup("burger");
    }

    /** The fries group of a meal (group code "fries"), or an empty group. */
    public ModifierGroup getFries() {
        return findGroup("fries");
    }

    /** The drinks group of a meal (group code "drink"), or an empty group. */
    public ModifierGroup getDrinks() {
        return findGroup("drink");
    }

    /** Ids of the modifier groups the API resource links to. */
    public List<String> getModifierGroupsIds() {
        // Builds a new list on every call, in relationship order, and keeps duplicates; with no
        // relationships or link set the list is empty.
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getModifierGroups() != null) {
            for (ModifierGroup group : relationships.getModifierGroups().getModifierGroups()) {
                ids.add(group.getId());
            }
        }
        return ids;
    }

    /** Ids of the modifiers the API resource (an order line) links to. */
    public List<String> getModifierItemsIds() {
        // Built the same way as getModifierGroupsIds, but from the modifiers link set.
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getModifiers() != null) {
            for (ModifierItem item : relationships.getModifiers().getModifierItems()) {
                ids.add(item.getId());
            }
        }
        return ids;
    }

    /** Ids of the ingredients the API resource links to. */
    public List<String> getIngredientsIds() {
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getIngredients() != null) {
            for (Ingredient ingredient : relationships.getIngredients().getIngredients()) {
                ids.add(ingredient.getId());
            }
        }
        return ids;
    }

    /** Ids of the allergens the API resource links to. */
    public List<String> getAllergenIds() {
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getAllergens() != null) {
            for (Allergen allergen : relationships.getAllergens().getAllergens()) {
                ids.add(allergen.getId());
            }
        }
        return ids;
    }

    /** Ids of the locations the API resource links to. */
    public List<String> getLocationIds() {
        List<String> ids = new ArrayList<>();
        if (relationships != null && relationships.getLocations() != null) {
            for (Store store : relationships.getLocations().getStores()) {
                ids.add(store.getId());
            }
        }
        return ids;
    }

    /**
     * Returns the live map, so callers add entries to it directly.
     */
    public Map<String, Store> getDisabledStores() {
        if (disabledStores == null) {
            disabledStores = new HashMap<>();
        }
        return disabledStores;
    }

    public Map<String, OrderModifierItem> getOrderModifierItemsMap() {
        if (orderModifierItemsMap == null) {
            orderModifierItemsMap = new LinkedHashMap<>();
        }
        return orderModifierItemsMap;
    }

    /** The quantity in the cart, kept in the attributes. */
    public int getQuantity() {
        // Example: an item whose attributes were read without a "quantity" key reports 1, the
        // attributes' default.
        return attributes.getQuantity();
    }

    public void setQuantity(int quantity) {
        attributes.setQuantity(quantity);
    }

    /**
     * isPromo and getIsPromotion read the same field, so either name gives the same answer.
     */
    public boolean isPromo() {
        return isPromotion;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    public void setPromo(boolean promo) {
        isPromotion = promo;
    }

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Translated getName() {
        return name;
    }

    public void setName(Translated name) {
        this.name = name;
    }

    public Translated getDescription() {
        return description;
    }

    public void setDescription(Translated description) {
        this.description = description;
    }

    /** The menu-file image, or the API image for an item that has only that. */
    public String getImage() {
        // A null or empty menu-file image falls back to the API image; a non-empty menu-file image
        // always wins.
        if ((image == null || image.isEmpty()) && attributes != null) {
            return attributes.getImage();
        }
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getListPrice() {
        return listPrice;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public List<LocationPrice> getPrices() {
        return prices;
    }

    public void setPrices(List<LocationPrice> prices) {
        this.prices = prices;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public boolean isMustBeCustomized() {
        return mustBeCustomized;
    }

    public boolean getMustBeCustomized() {
        return mustBeCustomized;
    }

    public void setMustBeCustomized(boolean mustBeCustomized) {
        this.mustBeCustomized = mustBeCustomized;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getDisableForPickup() {
        return disableForPickup;
    }

    public void setDisableForPickup(int disableForPickup) {
        this.disableForPickup = disableForPickup;
    }

    public int getDisableForDelivery() {
        return disableForDelivery;
    }

    public void setDisableForDelivery(int disableForDelivery) {
        this.disableForDelivery = disableForDelivery;
    }

    public List<String> getExcludedLocations() {
        return excludedLocations != null ? excludedLocations : new ArrayList<>();
    }

    public void setExcludedLocations(List<String> excludedLocations) {
        this.excludedLocations = excludedLocations;
    }

    public List<String> getOutOfStockLocations() {
        return outOfStockLocations != null ? outOfStockLocations : new ArrayList<>();
    }

    public void setOutOfStockLocations(List<String> outOfStockLocations) {
        this.outOfStockLocations = outOfStockLocations;
    }

    public List<String> getExcludedApps() {
        return excludedApps != null ? excludedApps : new ArrayList<>();
    }

    public void setExcludedApps(List<String> excludedApps) {
        this.excludedApps = excludedApps;
    }

    public String getCalories() {
        return calories;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public int getCalorieCount() {
        return calorieCount;
    }

    public void setCalorieCount(int calorieCount) {
        this.calorieCount = calorieCount;
    }

    /**
     * Returns the link objects themselves, not id strings; getModifierGroupsIds gives ids from
     * relationships instead.
     */
    public List<ModifierGroup> getModifierGroupIds() {
        return modifierGroupIds;
    }

    public void setModifierGroupIds(List<ModifierGroup> modifierGroupIds) {
        this.modifierGroupIds = modifierGroupIds;
    }

    public List<Ingredient> getIngredientIds() {
        return ingredientIds;
    }

    public List<String> getAllergensIds() {
        return allergensIds;
    }

    public MenuItemAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(MenuItemAttributes attributes) {
        this.attributes = attributes;
    }

    public Relationships getRelationships() {
        return relationships;
    }

    public ModifierGroup getSizes() {
        return sizes;
    }

    public void setSizes(ModifierGroup sizes) {
        this.sizes = sizes;
    }

    /**
     * The resolved groups that findGroup searches; replacing this list changes what
     * getBurgerModifiers, getFries and getDrinks find.
     */
    public List<ModifierGroup> getModifierGroups() {
        return modifierGroups;
    }

    public void setModifierGroups(List<ModifierGroup> modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public List<Ingredient> getIngredients() {
        return ingredients;
    }

    public void setIngredients(List<Ingredient> ingredients) {
        this.ingredients = ingredients;
    }

    public List<Allergen> getAllergens() {
        return allergens;
    }

    public void setAllergens(List<Allergen> allergens) {
        this.allergens = allergens;
    }

    public List<ModifierItem> getModifierItems() {
        return modifierItems;
    }

    public void setModifierItems(List<ModifierItem> modifierItems) {
        this.modifierItems = modifierItems;
    }

    public List<OrderModifierItem> getOrderModifierItems() {
        return orderModifierItems;
    }

    public void setOrderModifierItems(List<OrderModifierItem> orderModifierItems) {
        this.orderModifierItems = orderModifierItems;
    }

    public List<OrderIngredient> getOrderIngredients() {
        return orderIngredients;
    }

    public void setOrderIngredients(List<OrderIngredient> orderIngredients) {
        this.orderIngredients = orderIngredients;
    }
}
