package com.dornerio.tbapp.test.testInstructions.garleLin.models.states

import com.dornerio.tbapp.models.tests.garleLin.Buckets.BucketSection

/**
 * State of the section selection sheet for one bucket. The sheet shows its content only when
 * [message] is set (a bucket has been selected).
 */
data class BucketUiState(
    val sections: List<BucketSection?> = emptyList(),
    val selectedSections: List<BucketSection?> = emptyList(),
    val bucketId: String? = null,
    val bucketName: String? = null,
    val totalQuestions: Int = 0,
    val totalMarks: Int = 0,
    val selectedCount: Int = 0,
    val maxSections: Int = 0,
    val minutesPerSection: Int = 0,
    val message: String? = null
)
