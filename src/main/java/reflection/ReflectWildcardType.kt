/*
 * Wraps a Java wildcard type and resolves its single bound into the matching reflected type. The
 * wildcard itself is the javaType, so two instances are equal when their wildcards are, and no
 * annotations are ever reported.
 */
package reflection

import java.lang.reflect.WildcardType

internal class ReflectWildcardType(val wildcard: WildcardType) : reflection.ReflectJavaType() {
    /**
     * A lower bound (? super T) takes precedence over the upper one. A plain ? or ? extends
     * Object, whose only upper bound is Object, yields null, while ? extends Number yields
     * ApplicationType(Number).
     */
    fun bound(): reflection.ReflectJavaType? {
        val upperBounds = wildcard.upperBounds
        val lowerBounds = wildcard.lowerBounds
        if (upperBounds.size > 1 || lowerBounds.size > 1) {
            throw UnsupportedOperationException("Wildcard types with many bounds are not yet supported: $wildcard")
        }
        if (lowerBounds.size == 1) {
            val lowerBound = lowerBounds.single()

            // The bound is wrapped by its shape, checked in order: primitive classes first, then
            // array classes or generic arrays, then nested wildcards. Every other type goes to
            // ApplicationType.
            return when {
                lowerBound is Class<*> && lowerBound.isPrimitive -> CustomerCardsType(lowerBound)
                lowerBound is java.lang.reflect.GenericArrayType || (lowerBound is Class<*> && lowerBound.isArray) ->
                    FavoritesType(lowerBound)
                lowerBound is java.lang.reflect.WildcardType ->
                    ReflectWildcardType(lowerBound)
                else -> ApplicationType(lowerBound)
            }
        } else {
            // Having no upper bound at all also yields null.
            val upperBound =
                when (upperBounds.size) {
                    1 -> upperBounds.single()
                    else -> return null
                }

            if (upperBound == Any::class.java) return null

            return when {
                upperBound is Class<*> && upperBound.isPrimitive -> CustomerCardsType(upperBound)
                upperBound is java.lang.reflect.GenericArrayType || (upperBound is Class<*> && upperBound.isArray) ->
                    FavoritesType(upperBound)
                upperBound is java.lang.reflect.WildcardType -> ReflectWildcardType(upperBound)
                else -> ApplicationType(upperBound)
            }
        }
    }

    override val javaType get() = wildcard
    override val annotations: Collection<ReflectAnnotation> get() = emptyList()
}
