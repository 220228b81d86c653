/*
 * Two-valued group kind whose int value, 0 for OPTIONS and 1 for SIZES, is what getValue returns
 * as the stored form.
 */
package com.ixravel.solosdk.api.models.objects;

/**
 * A modifier group is either the item's sizes or a group of options; the value is stored in
 * ModifierGroupDb.type.
 */
public enum ModifierGroupType {
    OPTIONS(0), SIZES(1);

    private final int value;

    ModifierGroupType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
