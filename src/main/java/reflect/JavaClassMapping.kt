package reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass

/**
 * Get internally used instance of [Class] associated with this [KClass], even if this class represents primitive Java type.
 * For non-primitive Java type common behavior of [KClass.java] is used.
 */
public val <T : Any> KClass<T>.javaObjectType: Class<T>
    get() {
        // This cast holds only for KClass instances backed by a Java class; any other KClass
        // implementation throws ClassCastException here.
        val clazz = (this as ClassBasedDeclarationContainer).jClass
        @Suppress("UNCHECKED_CAST")
        return (when (clazz.isPrimitive) {
            // Primitives map to their boxed wrappers, e.g. Int::class gives java.lang.Integer
            // instead of int; non-primitive classes are returned unchanged.
            true -> when (clazz.name) {
                "boolean" -> java.lang.Boolean::class.java
                "char" -> java.lang.Character::class.java
                "byte" -> java.lang.Byte::class.java
                "short" -> java.lang.Short::class.java
                "int" -> java.lang.Integer::class.java
                "float" -> java.lang.Float::class.java
                "long" -> java.lang.Long::class.java
                "double" -> java.lang.Double::class.java
                "void" -> java.lang.Void::class.java
                else -> clazz
            }
            else -> clazz
        }) as Class<T>
    }

/**
 * Get [KClass] instance corresponding to the given [Class] instance.
 */
@Suppress("UNCHECKED_CAST")
public val <T : Any> Class<T>.kotlin: KClass<T>
    get() = Reflection.getOrCreateKotlinClass(this) as KClass<T>
