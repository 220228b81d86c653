/*
 * A ViewBinder holding one ClassDeclaration, fixed at construction.
 */
package app.descriptors;

import binding.ViewBinder;
import declarations.ClassDeclaration;

public final class DescriptorWrapper extends ViewBinder {
    public final ClassDeclaration descriptor;

    public DescriptorWrapper(ClassDeclaration descriptor) {
        this.descriptor = descriptor;
    }
}
