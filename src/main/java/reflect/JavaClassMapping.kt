package reflect

import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KClass
import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Character as JavaCharacter
import java.lang.Double as JavaDouble
import java.lang.Float as JavaFloat
import java.lang.Integer as JavaInteger
import java.lang.Long as JavaLong
import java.lang.Short as JavaShort
import java.lang.Void as JavaVoid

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
                "boolean" -> JavaBoolean::class.java
                "char" -> JavaCharacter::class.java
                "byte" -> JavaByte::class.java
                "short" -> JavaShort::class.java
                "int" -> JavaInteger::class.java
                "float" -> JavaFloat::class.java
                "long" -> JavaLong::class.java
                "double" -> JavaDouble::class.java
                "void" -> JavaVoid::class.java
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
