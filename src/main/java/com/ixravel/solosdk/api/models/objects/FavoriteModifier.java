/*
 * Represents one modifier of a favorite item, built by parseFavoriteModifier from an org.json
 * object or by Gson for the four annotated fields. The parser turns missing or null keys into
 * defaults. It also pulls a self link and modifier-group details out of nested objects, and these
 * values are stored only through the constructor because they have no setters.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

public class FavoriteModifier {

    @Expose
    @SerializedName("modifier-id")
    private Integer id = null;
    @Expose
    @SerializedName("name")
    private String name = "";
    @Expose
    @SerializedName("price")
    private Double price;
    @Expose
    @SerializedName("quantity")
    private Integer quantity = null;
    /**
     * links and the three group fields have no serialization annotations and are filled only by
     * the parser or the full constructor.
     */
    private String links = "";
    private String groupId = "";
    private String groupCode = "";
    private String groupName = "";


    public FavoriteModifier() {
    }

    public FavoriteModifier(Integer id, String name, Double price, Integer quantity, String links, String groupId, String groupCode, String groupName) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.quantity = quantity;
        this.links = links;
        this.groupId = groupId;
        this.groupCode = groupCode;
        this.groupName = groupName;
    }


    /**
     * isNull is true both for an absent key and for JSON null. So {"name": null} gives id null,
     * name "", price 0.0 and quantity 0; id alone stays null rather than becoming zero.
     */
    public static FavoriteModifier parseFavoriteModifier(JSONObject object) {
        // A present but non-numeric modifier-id such as "abc" is not null, so optInt falls back to
        // 0 instead.
        Integer id = object.isNull("modifier-id") ? null : object.optInt("modifier-id");
        String name = object.isNull("name") ? "" : object.optString("name");
        Double price = object.isNull("price") ? 0.0 : object.optDouble("price", 0.0);
        Integer quantity = object.isNull("quantity") ? 0 : object.optInt("quantity", 0);
        JSONObject linksObject = object.optJSONObject("links");
        // The link comes from links.self; a missing links object or a null self gives an empty
        // string.
        String links = linksObject == null || linksObject.isNull("self") ? "" : linksObject.optString("self");

        JSONObject modifierGroupObject = object.optJSONObject("modifier-group");
        String groupId = "";
        String groupCode = "";
        String groupName = "";
        // optString returns an empty string for a missing key, so a group object without "code"
        // still yields a groupCode of "".
        if (modifierGroupObject != null) {
            groupId = modifierGroupObject.optString("id");
            groupCode = modifierGroupObject.optString("code");
            groupName = modifierGroupObject.optString("name");
        }

        return new FavoriteModifier(id, name, price, quantity, links, groupId, groupCode, groupName);
    }


    public String getGroupCode() {
        return groupCode;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Integer getId() {
        return id;
    }

    public String getLinks() {
        return links;
    }

    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setLinks(String links) {
        this.links = links;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Puts id, name, quantity and links on separate lines, and writes nothing after the dash when
     * id or quantity is null.
     */
    @Override
    public String toString() {
        return "Favorite Modifier Details:\n" + "Modifier ID - " + (id == null ? "" : String.valueOf(id)) + "\n" + "Modifier Name - " + name + "\n" + "Modifier Quantity - " + (quantity == null ? "" : String.valueOf(quantity)) + "\n" + "Modifier Links - " + links + "\n\n";
    }
}
