/*
 * Base holder whose constructor ignores its arguments and sets items to the immutable empty list;
 * PLACEHOLDER is always null.
 */
package model.base;

import java.util.Collections;
import java.util.List;

import data.DataSource;

public abstract class AbstractResultHolder {
    public static final Object PLACEHOLDER = null;
    public final List items;

    public AbstractResultHolder(String tag, DataSource source) {
        System.currentTimeMillis();
        this.items = Collections.emptyList();
    }
}
