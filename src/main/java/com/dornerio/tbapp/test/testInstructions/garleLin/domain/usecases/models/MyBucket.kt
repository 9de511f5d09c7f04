package com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models

import com.dornerio.tbapp.models.tests.garleLin.Buckets.BucketSection

/**
 * One section bucket of the pre-instruction (section choice) screen, built from a
 * [com.dornerio.tbapp.models.tests.garleLin.Buckets.BucketDetail].
 * [sections] holds all sections of the bucket, [enabledSections] the chosen ones (the ones posted).
 * A bucket with a single section is optional: it is chosen or dropped as a whole ([isAllSelected]).
 */
data class MyBucket(
    val bucketId: String,
    val bucketName: String? = null,
    val sections: List<BucketSection?> = emptyList(),
    val enabledSections: List<BucketSection?> = emptyList(),
    val maxSubjects: Int = 0,
    val durationPerSection: Int = 0,
    val isOptional: Boolean = false,
    val isAllSelected: Boolean = false,
    val totalQuestions: Int = 0,
    val totalMarks: Int = 0
)
