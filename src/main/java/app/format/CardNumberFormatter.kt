/*
 * Keeps only digits, caps them at 19 and groups them in fours. For example, 20 digits become
 * 4+4+4+4+3.
 */
package app.format

class CardNumberFormatter : TextFormatter() {

    override fun format(text: String): String {
        return text
            .filter { it.isDigit() }
            .let { if (it.length > 19) it.take(19) else it }
            .chunked(4)
            .joinToString(" ")
    }

}
