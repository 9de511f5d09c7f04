/*
 * One credit entry with a count, a transId and an on string, all nullable.
 */
package com.dornerio.tbapp.models.students

data class DoubtCreditInfo(
        val creditCount: Int?,
        val transId: String?,
        val on: String?)
