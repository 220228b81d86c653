/*
 * Descriptor filter whose mode is fixed per instance, with the four modes exposed as shared
 * companion instances. Every lookup method returns C_2.a whatever class or name it gets. Only
 * isAcceptable depends on mode, checking annotations against SessionPrefs.annotationName.
 */
package filter.descriptors

import declarations.AnnotatedDeclaration
import descriptor.ClassDescriptor
import names.Name
import sb.C_2

class ClassDescriptorFilter(
    val mode: Int
) : DescriptorScope, DescriptorFilter {

    companion object {
        /**
         * Modes 0, 2 and 3 behave identically in this class; only mode 1 differs.
         */
        val defaultFilter = ClassDescriptorFilter(0)
        val allowAllFilter = ClassDescriptorFilter(1)
        val noFilter = ClassDescriptorFilter(2)
        val annotationFilter = ClassDescriptorFilter(3)
    }

    /**
     * The class descriptor is not read here or in the three lookups below.
     */
    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> {
        return C_2.a
    }

    override fun getNestedClassifiers(classDescriptor: ClassDescriptor): Collection<*> {
        return C_2.a
    }

    override fun getStaticScope(classDescriptor: ClassDescriptor): Collection<*> {
        return C_2.a
    }

    override fun getContributedFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<*> {
        return C_2.a
    }

    override fun isAcceptable(classDescriptor: ClassDescriptor, annotated: AnnotatedDeclaration): Boolean {
        // Mode 1 accepts everything; the other modes reject declarations carrying the marker annotation
        return when (mode) {
            1 -> true
            else -> {
                val useSiteTarget = SessionPrefs.annotationName
                val annotations = annotated.annotations
                !annotations.hasAnnotation(useSiteTarget)
            }
        }
    }
}
