/*
 * Gson model that pairs a starting visibility with its rules. It does no evaluation of its own: it
 * stores both values, and the setters let code replace either.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * When a modifier group or the sizes are shown: initialValue "hidden" hides them until a rule's
 * target is selected.
 */
public class VisibilityConfig implements Serializable {

    /**
     * Has no default, so it is null when the payload omits the key.
     */
    @SerializedName("initial-value")
    private String initialValue;

    /**
     * Starts as an empty list, but setRules(null) or an explicit JSON null can leave it null.
     */
    @SerializedName("rules")
    private List<VisibilityConfigRule> rules = new ArrayList<>();

    public String getInitialValue() {
        return initialValue;
    }

    public List<VisibilityConfigRule> getRules() {
        return rules;
    }

    public void setInitialValue(String initialValue) {
        this.initialValue = initialValue;
    }

    public void setRules(List<VisibilityConfigRule> rules) {
        this.rules = rules;
    }
}
