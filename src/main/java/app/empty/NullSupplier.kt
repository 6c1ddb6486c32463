/*
 * Singleton () -> Any? function that returns null on every call.
 */
package app.empty

object NullSupplier:() -> Any?{
    override fun invoke(): Any? {
        return null
    }

}
