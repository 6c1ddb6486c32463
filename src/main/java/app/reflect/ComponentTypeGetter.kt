/*
 * Function object that returns a class's array component type, or null when the class is not an
 * array.
 */
package app.reflect

import kotlin.jvm.internal.FunctionReferenceImpl

object ComponentTypeGetter : FunctionReferenceImpl(1, Class::class.java, "getComponentType", "getComponentType()Ljava/lang/Class;", 0),
        (Class<*>) -> Any? {
    override fun invoke(clazz: Class<*>): Class<*>? {
        return clazz.componentType
    }
}
