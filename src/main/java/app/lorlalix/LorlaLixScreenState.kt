/*
 * Immutable state holding loaded student reviews plus pagination and initial-load flags, all null
 * or false by default.
 */
package app.lorlalix

import com.dornerio.tbapp.models.tb_super.reviews.StudentReviews

data class LorlaLixScreenState(
    val studentReviews: StudentReviews? = null,
    val isPaginating: Boolean = false,
    val paginationFailed: Boolean = false,
    val initialLoad: Boolean = false
)
