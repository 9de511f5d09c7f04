/*
 * Combines a practice's metadata, an optional id pair and a GalveVanPracticeSummary summary into
 * one status record.
 */
package com.dornerio.tbapp.models.preparationAnalysis

import com.dornerio.tbapp.models.course.cytaNoQuestions.GalveVanPracticeSummary

data class AIPracticeStatus(
    val meta: AIPracticeMetaData,
    val response: AIPracticeDataPair?,
    val summary: GalveVanPracticeSummary.Data.Summary,
)
