/*
 * Gson model of a combo as ordered: the combo's item id, then one ComboItem per picked component,
 * each listing its Modifier choices with quantities.
 */
package com.ixravel.solosdk.api.models.objects.combo;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The combo item's id and the component items picked, each with its modifiers.
 */
public class ComboItemMainAttributes {

    @SerializedName("item-id")
    public String itemId;

    /**
     * The lists start empty, so a payload without them gives empty lists rather than null; an
     * explicit JSON null still sets null.
     */
    @SerializedName("combo-items")
    public List<ComboItem> comboItems = new ArrayList<>();

    public static class ComboItem {

        @SerializedName("id")
        public String id;

        @SerializedName("modifiers")
        public List<Modifier> modifiers = new ArrayList<>();
    }

    public static class Modifier {

        @SerializedName("id")
        private String id;

        /**
         * An int, so a modifier without a quantity reads as 0.
         */
        @SerializedName("quantity")
        private int quantity;

        public String getId() {
            return id;
        }

        public int getQuantity() {
            return quantity;
        }
    }
}
