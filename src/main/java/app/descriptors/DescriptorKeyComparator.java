/*
 * Orders ClassDeclaration objects by comparing, through CompareUtils.compare, the keys of the
 * wrappers that DeclarationUtils.getWrapper returns; any other argument type throws
 * ClassCastException.
 */
package app.descriptors;

import java.util.Comparator;

import comparison.CompareUtils;
import declarations.ClassDeclaration;
import utils.DeclarationUtils;

public final class DescriptorKeyComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        return CompareUtils.compare(DeclarationUtils.getWrapper((ClassDeclaration) o1).getKey(), DeclarationUtils.getWrapper((ClassDeclaration) o2).getKey());
    }
}
