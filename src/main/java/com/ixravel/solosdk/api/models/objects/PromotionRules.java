/*
 * Carries one promotion rule as bound by Gson: the rule's key, the value supplied against it, the
 * value the rule expects, whether it is met, and its display text, all read from hyphenated JSON
 * keys.
 */
package com.ixravel.solosdk.api.models.objects;

import com.google.gson.annotations.SerializedName;

public class PromotionRules {

    @SerializedName("rule-key")
    private String ruleKey;

    @SerializedName("input-value")
    private String inputValue;

    @SerializedName("rule-value")
    private String ruleValue;

    /**
     * Gson fills this field from the key "is-met", not from its name. Its accessors are isMet()
     * and setIsMet(). With no initializer, it is false when the key is absent.
     */
    @SerializedName("is-met")
    private boolean isMet;

    @SerializedName("text")
    private String text;

    public String getInputValue() {
        return inputValue;
    }

    public String getRuleKey() {
        return ruleKey;
    }

    public String getRuleValue() {
        return ruleValue;
    }

    public String getText() {
        return text;
    }

    public boolean isMet() {
        return isMet;
    }

    public void setInputValue(String inputValue) {
        this.inputValue = inputValue;
    }

    public void setIsMet(boolean met) {
        isMet = met;
    }

    public void setRuleKey(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public void setText(String text) {
        this.text = text;
    }
}
