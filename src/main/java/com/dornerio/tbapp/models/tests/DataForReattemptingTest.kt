/*
 * Bundles a test's identity, attempt counts and display flags for a reattempt; pdfID and referrer
 * default to empty, and the popup data defaults to null.
 */
package com.dornerio.tbapp.models.tests

data class DataForReattemptingTest(
    val testName: String,
    val testId: String,
    val isTest: Boolean,
    val attemptsCompleted: Int,
    val maxAllowedAttempts: Int,
    val isReattemptResumable: Boolean,
    var preventStartReattemptPopUp: PreventStartTestPopupData? = null,
    var showPassPitch: Boolean,
    var showProPitch: Boolean,
    var fromScreen: String,
    var pdfID: String = "",
    var referrer: String = ""
)
