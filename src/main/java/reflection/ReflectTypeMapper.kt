/*
 * A single function class whose kind picks the operation, exposed as four shared one-argument
 * instances. Kind 0 returns a parameterized type's owner when that owner is itself parameterized,
 * and null otherwise. Kind 1 lists its type arguments. Kind 2 is true for a class with an empty
 * simple name, as anonymous classes have. Any other kind returns the simple name as an identifier
 * when it is valid, and null otherwise.
 */
package reflection

import java.lang.reflect.ParameterizedType
import naming.Name

internal class ReflectTypeMapper(arity: Int, val kind: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), kotlin.jvm.functions.Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        @Suppress("IMPLICIT_CAST_TO_ANY")
        return when (kind) {
            0 -> (p1 as ParameterizedType).ownerType as? ParameterizedType
            1 -> (p1 as ParameterizedType).actualTypeArguments.asList()
            2 -> (p1 as Class<*>).simpleName.isEmpty()
            else -> (p1 as Class<*>).simpleName.takeIf(Name::isValidIdentifier)?.let(Name::identifier)
        }
    }

    companion object {
        val PARENT_TYPE = ReflectTypeMapper(1, 0)
        val TYPE_ARGUMENTS = ReflectTypeMapper(1, 1)
        val IS_ANONYMOUS = ReflectTypeMapper(1, 2)
        val CLASS_ID = ReflectTypeMapper(1, 3)
    }
}
