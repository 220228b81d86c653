/*
 * Wraps an owner type, its raw Java annotations, an optional name and a vararg flag. Both
 * annotation lookup and the annotation list delegate to SuspendFunctions over the raw array, and
 * toString prints "null" where the name is missing.
 */
package reflection

import functions.SuspendFunctions
import model.AnnotationOwner
import naming.Name
import naming.QualifiedName

internal class ReflectAnnotatedValue(
    val owner: reflection.ReflectJavaType,
    val reflectAnnotations: Array<java.lang.annotation.Annotation>,
    val name: String?,
    val isVararg: Boolean
) : ReflectAnnotationSource(), AnnotationOwner {

    override fun findAnnotation(fqName: QualifiedName) =
        SuspendFunctions.findAnnotationIn(reflectAnnotations, fqName)



    override val annotations: Collection<ReflectAnnotation>
        get() = SuspendFunctions.asAnnotationList(reflectAnnotations)

    override fun toString() = "${javaClass.name}: ${if (isVararg) "vararg " else ""}${name?.let { Name.of(it) }}: $owner"
}
