/*
 * Derives short display forms of a name. normalizeName takes the first space-delimited word, cuts
 * an e-mail address at its @ and capitalizes the result. shortenName then truncates long results.
 * Initials and a truncated MD5 hex string are built separately.
 */
package app.shared

import android.text.TextUtils
import android.util.Patterns
import java.math.BigInteger
import java.security.MessageDigest

class StringUtils {

    companion object {

        private fun isEmailAddress(emailAddress: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()
        }

        // Capitalizes each space-separated word.
        fun collapseWhitespace(line: String): String = line.split(" ")
            .fold("") { acc, i ->
                "$acc${i.capitalize()} "
            }.trim()

        fun extractFirstName(words: String): String {
            val firstName = StringBuilder()
            if (!TextUtils.isEmpty(words)) {
                var index = 0
                // Copies characters up to the first space, so input that begins with a space
                // yields an empty name.
                while (index < words.length && words[index] != ' ') {
                    firstName.append(words[index])
                    index++
                }
            }
            val extractedName = firstName.toString()
            return if (isEmailAddress(extractedName)) {
                val firstIndex = firstName.indexOf('@')
                firstName.substring(0, firstIndex)
            } else {
                extractedName
            }
        }

        fun md5Hash(input: String): String = try {
            MessageDigest.getInstance("MD5").digest(input.toByteArray()).let {
                // Hex without leading zeros is padded back to 32 digits, then only the first 24
                // are kept. Any failure returns an empty string.
                BigInteger(1, it).toString(16).padStart(32, '0').substring(0, 24)
            }
        } catch (e: Exception) {
            ""
        }

        // Joins the first character of each space-separated word.
        fun initials(name: String?): String {
            // Null or blank input gives an empty string. Repeated spaces leave empty words, which
            // mapNotNull drops, so "a  b" gives "ab".
            return name?.trim()?.takeIf { it.isNotEmpty() }?.split(' ')
                ?.mapNotNull { it.firstOrNull()?.toString() }
                ?.reduce { acc, c -> acc + c }
                ?: ""
        }

        fun shortenName(name: String?): String? {
            val normalizedName = normalizeName(name) ?: return null
            // Names of 15 or more characters become their first 11 plus "...", e.g. a 16-character
            // name gives 14 characters.
            return if (normalizedName.length >= 15) "${normalizedName.substring(0, 11)}..."
            else normalizedName
        }

        fun normalizeName(name: String?): String? = name?.let {
            extractFirstName(name).let { collapseWhitespace(it) }
        }
    }
}
