/*
 * Holds a method's return type, value parameters, type parameters and errors in final fields, and
 * gives value equality over all four.
 */
package app.descriptors;

import java.util.ArrayList;
import java.util.List;

import types.TypeInfo;

public final class MethodSignatureData {
    public final List errors;
    public final TypeInfo returnType;
    public final ArrayList typeParameters;
    public final List valueParameters;

    public MethodSignatureData(TypeInfo kotlinType, List valueParameters, ArrayList typeParameters, List list2) {
        this.returnType = kotlinType;
        this.valueParameters = valueParameters;
        this.typeParameters = typeParameters;
        this.errors = list2;
    }

    /**
     * All four fields must be non-null. A null field in this object throws NullPointerException
     * once the comparison reaches it.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MethodSignatureData) {
            MethodSignatureData valueClassRepresentation = (MethodSignatureData) obj;
            return this.returnType.equals(valueClassRepresentation.returnType) && this.valueParameters.equals(valueClassRepresentation.valueParameters) && this.typeParameters.equals(valueClassRepresentation.typeParameters) && this.errors.equals(valueClassRepresentation.errors);
        }
        return false;
    }

    /**
     * With field hashes r, v, t and e, the result is 28629151·r + 29791·v + 961·t + e, wrapping on
     * int overflow. If all four hashes are 1, the result is 28659904.
     */
    public final int hashCode() {
        int hashCode = (this.valueParameters.hashCode() + (this.returnType.hashCode() * 961)) * 31;
        return this.errors.hashCode() + ((this.typeParameters.hashCode() + hashCode) * 961);
    }

    public final String toString() {
        // receiverType=null and hasStableParameterNames=false are fixed text here, not fields.
        return "MethodSignatureData(returnType=" + this.returnType + ", receiverType=null, valueParameters=" + this.valueParameters + ", typeParameters=" + this.typeParameters + ", hasStableParameterNames=false, errors=" + this.errors + ')';
    }
}
