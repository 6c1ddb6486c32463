/*
 * A function object that maps an Element to its owner().
 */
package zalvomex

import app.context.Element

object ElementOwnerLambda : (Element) -> Any? {
    override fun invoke(elem: Element): Any? {
        return elem.owner()
    }
}
