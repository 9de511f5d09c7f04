/*
 * Allotted, used and remaining credit counts; only leftCredit has a default, 0.
 */
package com.dornerio.tbapp.models.students

data class DoubtAllottedInfo(val totalAllotted: Int?, val usedCredit: Int?,val leftCredit:Int?=0)
