package app.sort

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType
import java.text.Collator
import java.util.Locale

/**
 * Pinyin of Chinese characters for sorting and index letters (through pinyin4j).
 */
object PinyinHelper {
    /** The reading of a character that has no pinyin. */
    const val NON_PINYIN = "#"

    @JvmField
    val collator: Collator = Collator.getInstance(Locale.getDefault())

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** The text an index letter is taken from: without surrounding blanks. */
    fun toPinyin(text: String): String = text.trim()

    /** The first pinyin reading of the character, or the character itself. */
    fun toPinyin(c: Char): String {
        val pinyin = charToPinyin(c)
        return if (pinyin == NON_PINYIN) c.toString() else pinyin
    }

    /** The first pinyin reading of the character, or NON_PINYIN. */
    fun charToPinyin(c: Char): String {
        val readings = try {
            net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format)
        } catch (e: Exception) {
            null
        }
        return readings?.firstOrNull { it.isNotEmpty() } ?: NON_PINYIN
    }

    /** One character's sort key: its reading without blanks. */
    fun formatKey(reading: String): String = reading.trim()

    fun isLetter(c: Char): Boolean = c in 'a'..'z' || c in 'A'..'Z'

    /** Names starting with a letter sort before names starting with anything else. */
    fun isPreferredInitial(c: Char): Boolean = isLetter(c)
}
