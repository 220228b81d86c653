/*
 * Groups the related records of a resource (modifier groups, modifiers, ingredients, allergens,
 * locations and an order), each under its own JSON key for Gson. The no-argument constructor fills
 * every field with an empty instance. As a result, a newly built Relationships returns a non-null
 * object from each getter until a setter replaces it.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;
import com.ixravel.solosdk.api.models.Locations;
import com.ixravel.solosdk.api.models.ModifierGroups;
import com.ixravel.solosdk.api.models.RelationshipOrder;

import java.io.Serializable;

/**
 * Java serialization of an instance also writes each field, so every field type here must itself
 * be serializable for that to succeed.
 */
public class Relationships implements Serializable {

    @SerializedName("modifierGroups")
    private ModifierGroups modifierGroups;
    
    @SerializedName("modifiers")
    private Modifiers modifiers;
    
    @SerializedName("ingredients")
    private Ingredients ingredients;
    
    /**
     * Bound to the singular key "allergen", while the field and its accessors use the plural.
     */
    @SerializedName("allergen")
    private Allergens allergens;

    @SerializedName("locations")
    private Locations locations;

    /**
     * Bound to the key "order", although the field and its accessors are named relationshipOrder.
     */
    @SerializedName("order")
    private RelationshipOrder relationshipOrder;
    
    public Relationships() {
        modifierGroups = new ModifierGroups();
        modifiers = new Modifiers();
        ingredients = new Ingredients();
        allergens = new Allergens();
        locations = new Locations();
        relationshipOrder = new RelationshipOrder();
    }

    public Allergens getAllergens() {
        return allergens;
    }

    public Ingredients getIngredients() {
        return ingredients;
    }

    public Locations getLocations() {
        return locations;
    }

    public ModifierGroups getModifierGroups() {
        return modifierGroups;
    }

    public Modifiers getModifiers() {
        return modifiers;
    }

    public RelationshipOrder getRelationshipOrder() {
        return relationshipOrder;
    }

    public void setAllergens(Allergens allergens) {
        this.allergens = allergens;
    }

    public void setIngredients(Ingredients ingredients) {
        this.ingredients = ingredients;
    }

    public void setLocations(Locations locations) {
        this.locations = locations;
    }

    public void setModifierGroups(ModifierGroups modifierGroups) {
        this.modifierGroups = modifierGroups;
    }

    public void setModifiers(Modifiers modifiers) {
        this.modifiers = modifiers;
    }

    public void setRelationshipOrder(RelationshipOrder relationshipOrder) {
        this.relationshipOrder = relationshipOrder;
    }
}
