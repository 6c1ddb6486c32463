/*
 * Wraps names longer than one character as "L" + name + ";", e.g. "a/B" becomes "La/B;"; shorter
 * names pass unchanged.
 */
package app.text2

internal object ClassDescriptorFormatter : (String) -> String {
    override fun invoke(name: String): String {
        return if (name.length > 1) "L$name;" else name
    }
}
