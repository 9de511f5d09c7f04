/*
 * Turns a phone string into "+91 " plus its last ten characters, or an empty string if it has
 * fewer than ten.
 */
package app.common

import android.text.TextUtils

class PhoneNumberFormatter {
    companion object {
        /**
         * Returns +91 {lastTenDigits} or lastTenDigits or empty string.
         */
        fun formatMobile(fullMobile: String): String {
            val lastTenDigits = this.lastTenDigits(fullMobile)
            if (TextUtils.isEmpty(lastTenDigits)) {
                return ""
            }
            return if (lastTenDigits.length == 10) "+91 $lastTenDigits" else lastTenDigits
        }

        fun lastTenDigits(fullMobile: String): String {
            // Characters are not checked for digits, so "+919876543210" becomes "9876543210".
            return if (TextUtils.isEmpty(fullMobile) || fullMobile.length < 10) {
                ""
            } else fullMobile.substring(fullMobile.length - 10, fullMobile.length)
        }
    }
}
