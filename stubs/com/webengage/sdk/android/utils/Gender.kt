// Stand-in for the WebEngage SDK (not served here): a user's gender as the SDK names it.
package com.webengage.sdk.android.utils

enum class Gender {
    MALE, FEMALE, OTHER;

    companion object {
        /** The gender whose name matches the text, ignoring case; null for any other text. */
        @JvmStatic
        fun valueByString(text: String?): Gender? = values().firstOrNull { it.name.equals(text?.trim(), ignoreCase = true) }
    }
}
