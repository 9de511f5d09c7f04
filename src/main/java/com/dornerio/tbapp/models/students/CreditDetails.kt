/*
 * Credit record for one sid, with allotted totals, a list of credit entries and an update string.
 */
package com.dornerio.tbapp.models.students

data class CreditDetails(
        val _id: String?,
        val sid: String?,
        val doubtAllottedInfo: DoubtAllottedInfo?,
        val doubtCreditInfo: List<DoubtCreditInfo>?,
        val updateOn: String?)
