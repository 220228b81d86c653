/*
 * Gson-mapped menu-file form of a modifier group, turned into the app model by the static convert
 * method. convert builds a fresh ModifierGroup and copies the id and every attribute into its
 * ModifierGroupAttributes. It also resolves the name for one language and derives the SIZES or
 * OPTIONS type from code, type and label. The modifier id list is not copied, so the resulting
 * group starts with empty modifier lists; the ids stay reachable through
 * getAttributes().getModifiers().
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A modifier group as the menu file stores it: translated name and the ids of its modifiers.
 * convert gives the app's ModifierGroup in one language.
 */
public class ModifierGroupCdn {

    @SerializedName("type")
    private String type = "";

    @SerializedName("id")
    private String id = "";

    @SerializedName("attributes")
    private Attributes attributes = new Attributes();

    public static ModifierGroup convert(ModifierGroupCdn cdn, String language) {
        ModifierGroup group = new ModifierGroup();
        group.setId(cdn.id);
        Attributes source = cdn.attributes;
        ModifierGroupAttributes attributes = group.getAttributes();
        attributes.setId(cdn.id);
        // Flattens the Translated name to the chosen language via getValue. The next line keeps
        // the whole Translated object by reference.
        attributes.setName(source.name.getValue(language));
        attributes.setTranslatedName(source.name);
        attributes.setCode(source.code);
        attributes.setType(source.type);
        attributes.setLabel(source.label);
        attributes.setEnabled(source.enabled);
        attributes.setMinimum(source.minimum);
        attributes.setMaximum(source.maximum);
        attributes.setDisplayOrder(source.displayOrder);
        attributes.setFreeModifiersCount(source.freeModifiersCount);
        attributes.setVisibilityConfig(source.visibilityConfig);
        // Both custom-field values are shared by reference, so a change made on either object
        // shows on the other.
        attributes.customField = source.customField;
        attributes.customFieldObjectMap = source.customFieldObjectMap;
        // Each value is made null-safe, trimmed and lowercased. If any of the three equals "sizes"
        // (for example, label " Sizes "), the group becomes SIZES; otherwise it becomes OPTIONS,
        // so three null or empty values give OPTIONS.
        String code = source.code == null ? "" : source.code.trim().toLowerCase();
        String type = source.type == null ? "" : source.type.trim().toLowerCase();
        String label = source.label == null ? "" : source.label.trim().toLowerCase();
        group.setType(code.equals("sizes") || type.equals("sizes") || label.equals("sizes")
                ? ModifierGroupType.SIZES : ModifierGroupType.OPTIONS);
        return group;
    }

    public String getId() {
        return id;
    }

    public Attributes getAttributes() {
        return attributes;
    }

    public static class Attributes {

        @SerializedName("name")
        private Translated name = new Translated();

        @SerializedName("code")
        private String code = "";

        @SerializedName("type")
        private String type = "";

        @SerializedName("label")
        private String label = "";

        @SerializedName("enabled")
        private int enabled = 1;

        @SerializedName("minimum")
        private int minimum = 0;

        @SerializedName("maximum")
        private int maximum = 0;

        @SerializedName("display-order")
        private int displayOrder = 0;

        @SerializedName("free-modifiers-count")
        private int freeModifiersCount = 0;

        @SerializedName("visibility-config")
        private VisibilityConfig visibilityConfig;

        @SerializedName("modifiers")
        private List<String> modifiers = new ArrayList<>();

        /**
         * Declared as Object, so Gson keeps any JSON shape here. The bare Object is only what
         * remains when the key is absent.
         */
        @SerializedName("custom-fields")
        public Object customField = new Object();

        public CustomFieldObject customFieldObjectMap = new CustomFieldObject();

        public List<String> getModifiers() {
            return modifiers;
        }
    }
}
