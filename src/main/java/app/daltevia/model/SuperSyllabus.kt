/*
 * Syllabus entry where only id, name and index are required; other fields default to false, empty
 * or null.
 */
package app.daltevia.model

import androidx.annotation.Keep

@Keep
data class SuperSyllabus(
    val id: String,
    val name: String,
    val index: Int,
    val isDalteVia: Boolean = false,
    val goalId: String ="",
    val goalName: String = "",
    val numberOfChapters: Int? = null,
    val isDemo: Boolean = false
)
