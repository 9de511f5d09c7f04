/*
 * Identifies a mentoring session's feedback record by document, collection, type and session.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

data class MentoringFeedbackData(
    val docId: String,
    val collection: String,
    val type: String,
    val sessionId : String
)
