package com.dornerio.tbapp.test.testInstructions.garleLin.models.states

import com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models.MyBucket

/** State of the pre-instruction (section choice) screen: loading until the buckets arrive. */
data class PreInstructionScreenUiState(
    val isLoading: Boolean = true,
    val buckets: List<MyBucket?> = emptyList(),
    val error: Throwable? = null,
    val postError: Throwable? = null
)
