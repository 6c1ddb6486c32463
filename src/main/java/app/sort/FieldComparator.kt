package app.sort

import android.text.TextUtils
import android.util.LruCache
import java.lang.reflect.Field
import java.text.Collator
import java.util.Comparator
import java.util.LinkedHashMap
import java.util.Locale
import java.util.regex.Pattern
import kotlin.math.max
import kotlin.math.min

/**
 * Comparator for sorting by field value.
 *
 * @param T Comparison value type.
 */
class FieldComparator<T>
/**
 * Creates new comparator instance.
 *
 * @param type type of comparison element for field access.
 * @param fieldName name of field for sorting.
 * @param sign factor applied to every comparison result.
 * @param useNaturalOrder flag if digits in value should be compared as one number if exists.
 */
constructor(
        /**
         * Returns type of comparable element.
         *
         * @return type of comparable element.
         */
        @JvmField val type: Class<T>,
        /**
         * Returns name of field used for comparison.
         *
         * @return name of field used for comparison.
         */
        @JvmField val fieldName: String,
        @JvmField val sign: Int,
        //数字是否作为整体比较
        @JvmField val useNaturalOrder: Boolean
) : Comparator<T> {
    /**
     * Returns Collator for strings comparison.
     *
     * @return Collator for strings comparison.
     */
    @JvmField
    val collator: Collator = Collator.getInstance(Locale.getDefault())
    /**
     * Returns field defined with name in passed type.
     *
     * @return field defined with name in passed type.
     */
    private val field: Field by lazy {
        val field: Field
        field = try {
            type.getDeclaredField(fieldName)
        } catch (ex: Exception) {
            // fall back to public fields, inherited ones included
            type.getField(fieldName)
        }
        // Needed so a private field found by getDeclaredField can be read.
        field.isAccessible = true
        return@lazy field
    }

    @JvmField
    val valueCache = LruCache<T, Any?>(200)

    /**
     * Returns the cached value of the field for passed object; a null value is cached as an empty string.
     */
    fun getValue(obj: T): Any? {
        // A value is read once per cached element; later changes to the field are not seen until
        // the entry is evicted.
        if (valueCache.get(obj) == null) {
            val field = field.get(obj)
            valueCache.put(obj, field ?: "")
        }

        return valueCache.get(obj)
    }

    @JvmField
    val upperCache = LinkedHashMap<String, String>()

    fun toUpperKey(value: String): String {
        var key = upperCache[value]
        if (key == null) {

            key = value.toCharArray().joinToString("") { char ->
                val result = if (char >= '一' && char <= '龥') PinyinHelper.toPinyin(char) else char.toString()
                PinyinHelper.formatKey(result)
            }.uppercase(Locale.ROOT)

            upperCache[value] = key
        }
        return key
    }

    /**
     * Compares its two objects for order. Returns a negative integer, zero, or a positive integer as
     * the first argument is less than, equal to, or greater than the second.
     *
     * @param lft left object for comparison.
     * @param right right object for comparison.
     *
     * @return negative integer, zero, or a positive integer as the first argument is less than, equal
     * to, or greater than the second.
     *
     * @see Comparator.compare
     */
    override fun compare(lft: T, right: T): Int {
        val lftValue = getValue(lft)
        val rightValue = getValue(right)
        val comparisonResult: Int
        // Null ranks below any value; null fields arrive here as "" and sort first through the
        // empty-string branch.
        if (lftValue == null && rightValue == null) {
            comparisonResult = 0
        } else if (lftValue == null) {
            comparisonResult = -1
        } else if (rightValue == null) {
            comparisonResult = 1
        } else if (lftValue is Number && rightValue is Number) {
            // Numbers of any type compare by double value, so an Int field and a Long field
            // compare numerically.
            comparisonResult = (lftValue as Number).toDouble().compareTo((rightValue as Number).toDouble())
        } else {
            val lftStringValue = lftValue!!.toString()
            val rightStringValue = rightValue!!.toString()
            comparisonResult =
                when {
                    TextUtils.equals(lftStringValue, rightStringValue) ||
                            TextUtils.isEmpty(lftStringValue) && TextUtils.isEmpty(rightStringValue) -> 0
                    TextUtils.isEmpty(lftStringValue) -> -1
                    TextUtils.isEmpty(rightStringValue) -> 1
                    else ->
                        if (useNaturalOrder) {
                            val lftCharValue = toUpperKey(lftStringValue)
                            val rightCharValue = toUpperKey(rightStringValue)
                            when {
                                samePrefix(lftCharValue, rightCharValue) -> compareDigits(lftCharValue, rightCharValue)
                                else ->
                                    collator.compare(lftCharValue, rightCharValue)
                            }

                        } else {
                            val lftCharValue: String? =
                                lftStringValue.uppercase(Locale.ROOT)
                            val rightCharValue: String? =
                                rightStringValue.uppercase(Locale.ROOT)
                            when {
                                samePrefix(lftCharValue!!, rightCharValue!!) -> compareDigits(lftCharValue, rightCharValue)
                                else -> PrefixAwareComparator(this)(
                                        lftCharValue,
                                        rightCharValue
                                )
                            }
                        }
                }
        }
        // A sign of -1 reverses the order; 0 makes every pair equal.
        return sign * comparisonResult
    }

    fun samePrefix(str1: String, str2: String): Boolean {
        // Both strings must be non-empty, since their first characters are read.
        var rs = false
        // True only when both start with the same non-digit and share the exact text before their
        // first digit, e.g. "TRACK 2" and "TRACK 10".
        if (str1[0] == str2[0] && Pattern.matches("[0-9]", str1[0].toString()) == false) {
            val index1 = indexOfDigit(str1)
            val index2 = indexOfDigit(str2)

            if (index1 > 0 && index2 > 0) {
                val str1sub = str1.substring(0, index1)
                val str2sub = str2.substring(0, index2)
                if (TextUtils.equals(str1sub, str2sub))
                    rs = true
            }
        }
        return rs

    }

    fun indexOfDigit(string: String): Int {
        // Only ASCII 0-9 count here; returns -1 when there is none.
        val p = Pattern.compile("[0-9]")
        val m = p.matcher(string)
        val i = if (m.find()) m.start() else -1
        return i
    }

    fun compareDigits(str1: String, str2: String): Int {
        try {

            // Every digit in the string joins one run, so "A1B2" yields "12"; Character.isDigit
            // also accepts non-ASCII digits.
            val str1Number = str1.filter { it -> Character.isDigit(it) }.toString()
            val str2Number = str2.filter { it -> Character.isDigit(it) }.toString()


            //长度不一样时，在前面用0补齐
            val maxLengthNumber = Math.max(str1Number.length, str2Number.length)

            // E.g. "2" and "10" become "02" and "10", so 2 sorts before 10.
            val str1NumberCompleted = str1Number.padStart(maxLengthNumber, '0')
            val str2NumberCompleted = str2Number.padStart(maxLengthNumber, '0')

            val collateRs = collator.compare(str1NumberCompleted, str2NumberCompleted)
            //如果相同，且原始数字长度不一样，则将所有不一样的数字补到末尾
            if (collateRs == 0 && str1Number.length != str2Number.length)
                // The quotient is always 1 or -1: "7" and "007" pad equal, and (1 - 3) / (3 - 1) =
                // -1 puts the shorter digit run first.
                return (str1Number.length - str2Number.length) / (max(str1Number.length, str2Number.length) - min(str1Number.length, str2Number.length))
            else {
                return collateRs
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any exception makes the pair compare as equal.
        return 0
    }

}
