/*
 * Builds a single static B_2 once, during class initialization, by filling its fields in a set
 * order. ABSTRACT goes into h and a visibility constant into i. The one-element type parameter
 * list then goes into k, and j is built last from k and l. The order matters because j's
 * constructor takes k, so k must already hold the copied parameters.
 */
package app.builtins;

import Kc.g0_2;

import U1.v_2;

import Yb.B_2;
import Yb.P_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public abstract class GenericInterfaceDescriptor {
    // Abstract interface descriptor with a single in-variant type parameter "T"
    public static final B_2 descriptor;

    static {
        Mc.k sharedInstance = Mc.k.a;
        // The descriptor is created with the INTERFACE kind, and its other attributes are written
        // straight into its fields afterwards.
        B_2 interfaceDescriptor = new B_2(new Ub.o_2(Mc.k.b, Sb.p_2.e, 1), Vb.g_2.INTERFACE, Sb.p_2.f.f(), Jc.l_2.e_3);
        Vb.B_2 modality = Vb.B_2.ABSTRACT;
        if (modality == null) {
            B_2.w(6);
            throw null;
        }
        interfaceDescriptor.h = modality;
        Vb.p_2 visibility = Vb.q_2.e;
        if (visibility == null) {
            B_2.w(9);
            throw null;
        }
        interfaceDescriptor.i = visibility;
        // The single parameter is named T, has IN variance and index 0, and has this descriptor as
        // its owner.
        List typeParameters = v_2.N(P_2.T0(interfaceDescriptor, g0_2.IN_VARIANCE, tc.g_2.e("T"), 0, Jc.l_2.e_3));
        // k may be set only once; a second assignment throws IllegalStateException whose message
        // names the descriptor.
        if (interfaceDescriptor.k != null) {
            StringBuilder sb = new StringBuilder("Type parameters are already set for ");
            sb.append(interfaceDescriptor.getName());
            throw new IllegalStateException(sb.toString());
        }
        interfaceDescriptor.k = new ArrayList(typeParameters);
        ArrayList arrayList = interfaceDescriptor.l;
        // j takes the k list assigned just above, so moving this line earlier would hand it a null
        // parameter list.
        interfaceDescriptor.j = new Kc.k(interfaceDescriptor, interfaceDescriptor.k, arrayList, interfaceDescriptor.x);
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            B_2.w(13);
            throw null;
        }
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            ((Yb.i_2) ((Vb.v_2) iterator.next())).g = interfaceDescriptor.i();
        }
        descriptor = interfaceDescriptor;
    }
}
