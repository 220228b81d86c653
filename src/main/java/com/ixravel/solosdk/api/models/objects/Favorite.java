/*
 * Parses a saved favorite from a JSON object into its type, id and attributes, plus an item id and
 * category id taken from the path segments of relationships.item.links.self. A missing attributes
 * object becomes an empty FavoriteAttributes, and a missing link leaves both ids "". firstItem is
 * never set by parsing; callers fill it later through setFirstItem.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class Favorite {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("attributes")
    private FavoriteAttributes attributes;

    /**
     * These fields have no Gson annotations. itemId and categoryId have no setters, so only the
     * five-argument constructor assigns them.
     */
    private MenuItem firstItem;
    private String itemId, categoryId;

    public Favorite(String type, String id, FavoriteAttributes attributes, String itemId, String categoryId) {
        this.type = type;
        this.id = id;
        this.attributes = attributes;
        this.itemId = itemId;
        this.categoryId = categoryId;
    }

    /**
     * itemId, categoryId and firstItem are not assigned and stay null.
     */
    public Favorite() {
        this.type = "";
        this.id = "";
        this.attributes = new FavoriteAttributes();
    }

    public static Favorite parseFavorites(JSONObject jsonObject) {
        String type = JSONObjectExt.toString(jsonObject, "type");
        String id = JSONObjectExt.toString(jsonObject, "id");

        JSONObject attributesObject = jsonObject.optJSONObject("attributes");
        // This always ends up non-null, which toString depends on.
        FavoriteAttributes favoriteAttributesList = null;

        if (attributesObject != null) {
            favoriteAttributesList = FavoriteAttributes.parseFavoriteAttributes(attributesObject);
        } else {
            favoriteAttributesList = new FavoriteAttributes();
        }

        JSONObject relationShipObject = jsonObject.optJSONObject("relationships");
        String itemId = "";
        String categoryId = "";

        if (relationShipObject != null) {
            JSONObject itemObject = relationShipObject.optJSONObject("item");

            if (itemObject != null) {
                JSONObject itemObjectLinksObject = itemObject.optJSONObject("links");

                if (itemObjectLinksObject != null) {
                    String locationUri = JSONObjectExt.toString(itemObjectLinksObject, "self");
                    if (StringUtils.isNotBlank(locationUri)) {
                        // For "/menus/12/categories/7/items/42" the split gives ["", "menus",
                        // "12", "categories", "7", "items", "42"], which has length 7. That makes
                        // itemId "42" and categoryId index 4, "7". The leading slash adds an empty
                        // first element, and split drops trailing empty strings, so a trailing
                        // slash does not make itemId empty.
                        String[] locationUriData = locationUri.split("/");

                        // A non-blank string made only of slashes, such as "/", splits to an empty
                        // array. This check prevents indexing into it.
                        if (locationUriData.length > 0) {
                            itemId = locationUriData[locationUriData.length - 1];
                            // the category id sits two segments before the item id
                            if (locationUriData.length > 2) {
                                // The length check above keeps this index at 0 or more. For
                                // "items/42" the length is 2, so itemId becomes "42" and
                                // categoryId stays "".
                                categoryId = locationUriData[locationUriData.length - 3];
                            }
                        }
                    }
                }
            }
        }

        return new Favorite(type, id, favoriteAttributesList, itemId, categoryId);
    }

    public FavoriteAttributes getAttributes() {
        return attributes;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public MenuItem getFirstItem() {
        return firstItem;
    }

    public String getId() {
        return id;
    }

    public String getItemId() {
        return itemId;
    }

    public String getType() {
        return type;
    }

    public void setAttributes(FavoriteAttributes attributes) {
        this.attributes = attributes;
    }

    public void setFirstItem(MenuItem firstItem) {
        this.firstItem = firstItem;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Requires attributes to be non-null. The parser and the no-arg constructor ensure this,
        // but setAttributes(null) or the five-argument constructor could break it.
        return "Favorite Details:"
                + "\nType - " + type
                + "\nID - " + id + "\n"
                + attributes.toString()
                + "\n\n";
    }

}
