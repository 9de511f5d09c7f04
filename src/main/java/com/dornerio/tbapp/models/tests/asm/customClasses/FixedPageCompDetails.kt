package com.dornerio.tbapp.models.tests.asm.customClasses

/** One fetched page of a fixed-page comprehension section: its comprehension rows and question rows. */
data class FixedPageCompDetails(
    val compList: List<Any> = emptyList(),
    val questionsList: List<Any> = emptyList()
)
