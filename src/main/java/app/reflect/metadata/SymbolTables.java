/*
 * Groups three untyped lookup maps for classes, functions and properties by name. The constructor
 * keeps the given map references as they are.
 */
package app.reflect.metadata;

import java.util.HashMap;

public final class SymbolTables {
    public final HashMap classesByName;
    public final HashMap functionsByName;
    public final HashMap propertiesByName;

    public SymbolTables(HashMap classesByName, HashMap functionsByName, HashMap propertiesByName) {
        this.classesByName = classesByName;
        this.functionsByName = functionsByName;
        this.propertiesByName = propertiesByName;
    }
}
