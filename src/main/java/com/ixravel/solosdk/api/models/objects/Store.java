/*
 * Models a store read from JSON through two parse paths. The static parseStore builds a new Store
 * and also collects facility ids from relationships.facilities.data. The instance parse overwrites
 * type, id and attributes on the current object and leaves facility ids alone. Only type, id and
 * attributes carry @Expose, so a Gson instance set to exclude unexposed fields skips the selection
 * flag, position and facility data. Neither parse path fills the facilities list; setFacilities
 * does.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.ext.JSONObjectExt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Store {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("attributes")
    private StoreAttributes attributes;

    /**
     * isSelected and position are package-private state that no parse path touches, so they start
     * at false and 0.
     */
    boolean isSelected = false;
    private Set<String> facilitiesIds = new HashSet<>();
    private List<Facility> facilities = new ArrayList<>();
    int position;

    public Store() {
        type = "";
        id = "";
        attributes = new StoreAttributes();
    }

    public Store(String type, String id, StoreAttributes attributes, Set<String> facilitiesIds) {
        this.type = type;
        this.id = id;
        this.attributes = attributes;
        this.facilitiesIds = facilitiesIds;
    }

    public static Store parseStore(JSONObject json) {
        HashSet<String> facilityIds = new HashSet<>();
        // isNull is true both for a missing key and for JSON null, so either case gives "".
        // optString turns a non-string value such as 7 into "7".
        String type = !json.isNull("type") ? json.optString("type") : "";

        String id = !json.isNull("id") ? json.optString("id") : "";
        StoreAttributes attributes = null;
        JSONObject jsonAttributes = json.optJSONObject("attributes");
        // A missing attributes object gives an empty StoreAttributes, so getAttributes returns
        // non-null for a store built here.
        if (jsonAttributes == null) {
            attributes = new StoreAttributes();
        } else {
            attributes = new StoreAttributes().parse(jsonAttributes);
        }

        if (json.has("relationships") && !json.isNull("relationships")) {
            JSONObject relationshipsJson = json.optJSONObject("relationships");
            if (relationshipsJson.has("facilities") && !relationshipsJson.isNull("facilities")) {
                JSONObject facilitiesJson = relationshipsJson.optJSONObject("facilities");
                if (facilitiesJson.has("data") && !facilitiesJson.isNull("data")) {
                    // The set is filled in place, so an exception keeps the ids read so far. For
                    // example, data [{"id":"3"},{},{"id":"5"}] yields {"3"}, because getString
                    // throws on the second entry and ends the loop. The HashSet keeps a repeated
                    // id only once.
                    try {
                        JSONArray facilitiesJsonArray = facilitiesJson.getJSONArray("data");
                        for (int i = 0; i < facilitiesJsonArray.length(); i++) {
                            JSONObject jsonObject=facilitiesJsonArray.getJSONObject(i);
                            facilityIds.add(jsonObject.getString("id"));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return new Store(type, id, attributes, facilityIds);
    }

    public StoreAttributes getAttributes() {
        return this.attributes;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public Set<String> getFacilitiesIds() {
        return this.facilitiesIds;
    }

    public String getId() {
        return this.id;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return this.type;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Mutates and returns this. A null json changes nothing, and a missing attributes object keeps
     * the current attributes instead of resetting them.
     */
    public Store parse(JSONObject json) {
        if (json != null) {
            this.type = JSONObjectExt.toString(json, "type");
            this.id = JSONObjectExt.toString(json, "id");
            JSONObject attrJson = json.optJSONObject("attributes");
            if (attrJson != null) {
                this.attributes = new StoreAttributes().parse(attrJson);
            }
        }

        return this;
    }

    public void setAttributes(StoreAttributes attributes) {
        this.attributes = attributes;
    }

    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    public void setFacilitiesIds(Set<String> facilitiesIds) {
        this.facilitiesIds = facilitiesIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // attributes must be non-null here, since its toString is called directly.
        return "Store Details:\n" +
                "Type - " + type + "\n" +
                "ID - " + id + "\n" +
                attributes.toString() + "\n\n";
    }
}
