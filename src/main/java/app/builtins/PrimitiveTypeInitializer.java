/*
 * Computes a value for an Sb.i_2 owner, with the branch chosen by a kind fixed at construction.
 * Kind 0 returns a fixed four-element list looked up through the owner. Any other kind walks every
 * Sb.l_2 constant and resolves both its type name and its array type name through the owner. It
 * then packs the results into three maps and returns them as a PrimitiveTypeMappings.
 */
package app.builtins;

import Kc.C_2;

import Vb.L_2;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.HashMap;

public final class PrimitiveTypeInitializer implements Fb.a_2 {
    /**
     * Only 0 has its own branch; every other value builds the maps.
     */
    public final int kind;
    public final Sb.i_2 owner;

    public PrimitiveTypeInitializer(Sb.i_2 builtIns, int kind) {
        this.kind = kind;
        this.owner = builtIns;
    }

    @Override
    public final Object invoke() {
        Sb.i_2 owner = this.owner;
        int index = 0;
        switch (this.kind) {
            // Arrays.asList returns a fixed-size list, and its four entries keep the order of the
            // lookups.
            case 0: return Arrays.asList(new L_2[]{owner.k().f0(Sb.p_2.k), owner.k().f0(Sb.p_2.m), owner.k().f0(Sb.p_2.n), owner.k().f0(Sb.p_2.l)});
            default:
                // Maps every primitive type to its array type, both ways
                EnumMap enumMap = new EnumMap(Sb.l_2.class);
                // hashMap goes from element type to array type and reverseHashMap the other way.
                // If two constants resolve to equal types, the later put replaces the earlier one,
                // so these maps can hold fewer entries than the enum map.
                HashMap hashMap = new HashMap();
                HashMap reverseHashMap = new HashMap();
                Sb.l_2[] values = Sb.l_2.values();
                int length = values.length;
                while (index < length) {
                    Sb.l_2 type = values[index];
                    String typeName = type.getTypeName().b();
                    // A null name or resolved type is passed to Sb.i_2.a with a code, and then
                    // throw null raises NullPointerException if that call returns.
                    if (typeName == null) {
                        Sb.i_2.a(46);
                        throw null;
                    } else {
                        C_2 elementType = owner.j(typeName).i();
                        if (elementType == null) {
                            Sb.i_2.a(47);
                            throw null;
                        } else {
                            String arrayTypeName = type.getArrayTypeName().b();
                            if (arrayTypeName == null) {
                                Sb.i_2.a(46);
                                throw null;
                            } else {
                                C_2 arrayType = owner.j(arrayTypeName).i();
                                if (arrayType == null) {
                                    Sb.i_2.a(47);
                                    throw null;
                                } else {
                                    // The enum map is keyed by the constant itself and holds its
                                    // array type, not its element type.
                                    enumMap.put(type, arrayType);
                                    hashMap.put(elementType, arrayType);
                                    reverseHashMap.put(arrayType, elementType);
                                    // The index advances only after all three puts, so each
                                    // constant gets exactly one entry per map.
                                    index++;
                                }
                            }
                        }
                    }
                }
                return new PrimitiveTypeMappings(enumMap, hashMap, reverseHashMap);
        }
    }
}
