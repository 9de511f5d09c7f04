/*
 * Holds parameters for a doubts listing, with parcel code generated by the Parcelize plugin from
 * the primary constructor properties, plus shared string and page-index constants.
 */
package com.dornerio.tbapp.models.bundles.activities

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DoubtsBundle(
    var entityId: String = "",
    var entityType: String = "",
    var doubtPage: Int = 0,
    var fromMainsAnswerWriting: Boolean = false,
    var fromSuperPostPurchase: Boolean = false,
    var goalName: String = "",
    var goalId: String = "",
    var screen: String = "",
    var answerWritingCategory: String = ""

    ) : Parcelable {

    /**
     * These are compile-time constants, so callers inline them; the page indices are 1 and 2, and
     * the doubtPage default of 0 matches neither.
     */
    companion object {

        const val DOUBT_COURSE = "product"
        const val DOUBT_GLOBAL = "global"
        const val DOUBT_TARGET = "target"
        const val DOUBT_GOAL = "goal"
        const val DOUBT_MY_DOUBTS_PAGE_INDEX = 1
        const val DOUBT_MY_ANSWERS_PAGE_INDEX = 2
    }
}
