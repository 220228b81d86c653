/*
 * Wraps a Java type variable, and equality and hash delegate to it. Annotations come through
 * SuspendFunctions from its declared annotations when it is an AnnotatedElement. Otherwise
 * findAnnotation returns null and the annotation list is empty, so callers never receive null for
 * the list.
 */
package reflection

import java.lang.reflect.AnnotatedElement
import java.lang.reflect.TypeVariable
import functions.SuspendFunctions
import model.AnnotationOwner
import naming.QualifiedName

internal class ReflectTypeVariable(val typeVariable: TypeVariable<*>) : ReflectAnnotationSource(), AnnotationOwner {
    override fun findAnnotation(fqName: QualifiedName): ReflectAnnotation? {
        val annotatedElement = typeVariable as? AnnotatedElement
        return annotatedElement?.declaredAnnotations?.let { SuspendFunctions.findAnnotationIn(it, fqName) }
    }

    override fun equals(other: Any?) = other is ReflectTypeVariable && typeVariable == other.typeVariable

    override val annotations: Collection<ReflectAnnotation>
        get() = (typeVariable as? AnnotatedElement)?.declaredAnnotations?.let { SuspendFunctions.asAnnotationList(it) } ?: emptyList()

    override fun hashCode() = typeVariable.hashCode()

    override fun toString() = "${javaClass.name}: $typeVariable"
}
