/*
 * Holds one favorite item's data, filled either by Gson through the annotated JSON names or by
 * parseFavoriteAttributes from an org.json object. The parser reads each scalar through
 * JSONObjectExt and builds the nested FavoriteModifier and FavoriteIngredients lists from the
 * "modifiers" and "ingredients" arrays. It then passes everything to the full constructor. Getters
 * and setters hand fields over directly, so a returned list is the stored one and a caller's
 * changes to it show in this object.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class FavoriteAttributes {

    @Expose
    @SerializedName("created-at")
    private String createdAt = "";
    @Expose
    @SerializedName("updated-at")
    private String updatedAt = "";
    @Expose
    @SerializedName("item-id")
    private String itemId = "";
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("image-uri")
    private String imageUri = "";
    /**
     * price and total stay null on a default-constructed object, but an object from
     * parseFavoriteAttributes always has values for both because the parser passes primitive
     * doubles that get boxed.
     */
    @Expose
    @SerializedName("price")
    private Double price = null;
    @Expose
    @SerializedName("total")
    private Double total = null;
    @Expose
    @SerializedName("modifiers")
    private List<FavoriteModifier> modifiers = new ArrayList<>();
    /**
     * This field has no initializer, so it is null after the no-argument constructor until set;
     * the parser always supplies a list, which is empty when the key is absent.
     */
    @Expose
    @SerializedName("ingredients")
    private List<FavoriteIngredients> ingredientsList;
    @SerializedName("calorie-count")
    private Integer calorieCount = null;
    @SerializedName("calories")
    private String calories = "";
    @SerializedName("description")
    private String description = "";
    @SerializedName("is-combo")
    private boolean isCombo = false;


    public FavoriteAttributes() {
    }

    /**
     * Stores each argument as given, without copying the lists; calorieCount arrives as an int
     * boxed into the Integer field, so this constructor cannot leave it null.
     */
    public FavoriteAttributes(String createdAt, String updatedAt, String itemId, String name, String imageUri, Double price, Double total, List<FavoriteModifier> modifiers, List<FavoriteIngredients> ingredientsList, String calories, int calorieCount, String description, boolean isCombo) {
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.itemId = itemId;
        this.name = name;
        this.imageUri = imageUri;
        this.price = price;
        this.total = total;
        this.modifiers = modifiers;
        this.ingredientsList = ingredientsList;
        this.calories = calories;
        this.calorieCount = calorieCount;
        this.description = description;
        this.isCombo = isCombo;
    }

    /**
     * object must not be null, since methods are called on it directly. Scalars come through
     * JSONObjectExt, with 0.0 passed as the fallback for price and total, an empty string for
     * description and false for is-combo.
     */
    public static FavoriteAttributes parseFavoriteAttributes(JSONObject object) {
        ArrayList<FavoriteModifier> modifiers = new ArrayList<>();
        ArrayList<FavoriteIngredients> ingredientsList = new ArrayList<>();
        String createdAt = JSONObjectExt.toString(object, "created-at");
        String updatedAt = JSONObjectExt.toString(object, "updated-at");
        String itemId = JSONObjectExt.toString(object, "item-id");
        String name = JSONObjectExt.toString(object, "name");
        String imageUri = JSONObjectExt.toString(object, "image-uri");
        double price = JSONObjectExt.toDouble(object, "price", 0.0);
        int calorieCount = JSONObjectExt.toInt(object, "calorie-count");
        String calories = JSONObjectExt.toString(object, "calories");
        double total = JSONObjectExt.toDouble(object, "total", 0.0);
        String description = JSONObjectExt.toString(object, "description", "");
        boolean isCombo = JSONObjectExt.toBoolean(object, "is-combo", false);

        // optJSONArray gives null when "modifiers" is missing or is not an array, which leaves the
        // list empty. Elements that are not JSON objects get null from optJSONObject and are
        // skipped, so [{...}, 5, {...}] yields two modifiers in source order.
        JSONArray modifiersJSONArray = object.optJSONArray("modifiers");
        if (modifiersJSONArray != null) {
            for (int i = 0; i < modifiersJSONArray.length(); i++) {
                JSONObject modObj = modifiersJSONArray.optJSONObject(i);
                if (modObj != null) {
                    modifiers.add(FavoriteModifier.parseFavoriteModifier(modObj));
                }
            }
        }

        // Ingredients follow the same rule: an absent key gives an empty list, and non-object
        // entries are dropped.
        JSONArray ingredientsJSONArray = object.optJSONArray("ingredients");
        if (ingredientsJSONArray != null) {
            for (int i = 0; i < ingredientsJSONArray.length(); i++) {
                JSONObject ingObj = ingredientsJSONArray.optJSONObject(i);
                if (ingObj != null) {
                    ingredientsList.add(FavoriteIngredients.parse(ingObj));
                }
            }
        }

        // The constructor takes calories before calorieCount, the reverse of the field order, so
        // argument positions must follow its signature.
        return new FavoriteAttributes(createdAt, updatedAt, itemId, name, imageUri, price, total, modifiers, ingredientsList, calories, calorieCount, description, isCombo);
    }

    public Integer getCalorieCount() {
        return calorieCount;
    }

    public String getCalories() {
        return calories;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUri() {
        return imageUri;
    }

    /**
     * Returns the stored list itself, which is null on a default-constructed object until a list
     * is set.
     */
    public List<FavoriteIngredients> getIngredientsList() {
        return ingredientsList;
    }

    public String getItemId() {
        return itemId;
    }

    public List<FavoriteModifier> getModifiers() {
        return modifiers;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getTotal() {
        return total;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public boolean isCombo() {
        return isCombo;
    }

    public void setCalorieCount(Integer calorieCount) {
        this.calorieCount = calorieCount;
    }

    public void setCalories(String calories) {
        this.calories = calories;
    }

    public void setCombo(boolean combo) {
        isCombo = combo;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public void setIngredientsList(List<FavoriteIngredients> ingredientsList) {
        this.ingredientsList = ingredientsList;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setModifiers(List<FavoriteModifier> modifiers) {
        this.modifiers = modifiers;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Nested lists print through their elements' own toString, so each FavoriteModifier adds its
     * multi-line block inside the modifiers part.
     */
    @Override
    public String toString() {
        return "FavoriteAttributes{" +
                "createdAt='" + createdAt + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", itemId='" + itemId + '\'' +
                ", name='" + name + '\'' +
                ", imageUri='" + imageUri + '\'' +
                ", price=" + price +
                ", total=" + total +
                ", modifiers=" + modifiers +
                ", ingredientsList=" + ingredientsList +
                ", calorieCount=" + calorieCount +
                ", calories='" + calories + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
