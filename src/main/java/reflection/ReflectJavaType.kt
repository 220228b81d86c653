/*
 * Base for reflected Java types whose identity is the wrapped java.lang.reflect.Type. Equality and
 * hash both use javaType alone. findAnnotation scans annotations in order for the first one whose
 * class id, as a qualified name, equals the requested one.
 */
package reflection

import java.lang.reflect.Type
import model.JavaTypeModel
import naming.QualifiedName

internal sealed class ReflectJavaType : JavaTypeModel {
    abstract val javaType: Type

    override fun findAnnotation(fqName: QualifiedName): ReflectAnnotation? =
        annotations.find { ClassIds.classIdOf(it.annotation.annotationClass.java).toQualifiedName() == fqName }

    override fun equals(other: Any?): Boolean = other is ReflectJavaType && javaType == other.javaType

    override fun hashCode(): Int = javaType.hashCode()

    override fun toString(): String = "${javaClass.name}: $javaType"
}
