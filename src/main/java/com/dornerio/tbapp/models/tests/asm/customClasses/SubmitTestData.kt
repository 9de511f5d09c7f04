package com.dornerio.tbapp.models.tests.asm.customClasses

/**
 * One row of the submit dialog: icon, label (string resource), value and its colour flag ("1" is
 * the timer row).
 */
data class SubmitTestData(
    val resourceId: Int,
    val itemName: Int,
    val itemValue: String,
    val itemColor: String
)
