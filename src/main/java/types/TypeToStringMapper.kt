package types

import ie.OneArgFunction

object TypeToStringMapper : OneArgFunction {
    override fun invoke(type1: Any?): Any {
        // The cast throws for null or for any argument that is not an AnnotationSource.
        return (type1 as AnnotationSource).toString()
    }
}
