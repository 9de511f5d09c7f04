package models

import androidx.annotation.Keep

/**
 * An educator as a popular-educators card shows one: photo, name, qualification with
 * specialization, and a few stats (a label and a value each).
 */
@Keep
data class Educator(
    val id: String = "",
    val name: String = "",
    val imageUrl: String? = null,
    val qualification: String? = null,
    val specialization: String? = null,
    val stats: List<Stat>? = null
) {
    /** One stat line of the card, e.g. a label "Students" with its value. */
    @Keep
    data class Stat(
        val label: String = "",
        val value: Any? = null
    )
}
