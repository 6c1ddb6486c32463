/*
 * Orders two non-empty strings, putting first those whose first char PinyinHelper prefers, and
 * otherwise using the FieldComparator's collator.
 */
package app.sort

class PrefixAwareComparator(@JvmField val comparator: FieldComparator<*>) : (String, String) -> Int {

    override operator fun invoke(lftCharValue: String, rightCharValue: String): Int = when {
        // When both are preferred, the collator alone decides.
        PinyinHelper.isPreferredInitial(lftCharValue[0]) && PinyinHelper.isPreferredInitial(rightCharValue[0]) -> comparator.collator.compare(lftCharValue, rightCharValue)
        PinyinHelper.isPreferredInitial(lftCharValue[0]) -> -1
        PinyinHelper.isPreferredInitial(rightCharValue[0]) -> 1
        else -> comparator.collator.compare(lftCharValue, rightCharValue)
    }
}
