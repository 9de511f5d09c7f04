/*
 * Describes what follows a successful EMI payment: which installment was paid, the goal and course
 * involved, and two navigation flags. The data travels either as a Parcelable, through
 * writeToParcel and CREATOR, or as a Bundle from paramsAsBundle keyed by the companion constants.
 * These two formats are independent, so a receiver must read back in the format the sender used.
 */
package com.dornerio.tbapp.models.postSuccessEmiPayment

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.core.os.bundleOf

@Keep
data class PostSuccessEmiPaymentBundle(
    val emiInstallmentNumber: Int,
    val goalId: String?,
    val goalTitle: String?,
    val courseId: String?,
    val courseName: String?,
    val shouldNavigateToGoal: Boolean = true,
    val shouldClearActivityAndRedirectToDashboard: Boolean = false
) : Parcelable {
    companion object {

        const val EMI_INSTALLMENT_NUMBER = "emiInstallmentNumber"
        const val GOAL_ID = "goalId"
        const val GOAL_TITLE = "goalTitle"
        const val COURSE_ID = "courseId"
        const val COURSE_NAME = "courseName"
        /**
         * Unlike the other keys, this one is snake case, so readers must use the constant rather
         * than deriving the key from the property name.
         */
        const val SHOULD_NAVIGATE_TO_GOAL = "should_navigate_to_goal"
        const val SHOULD_CLEAR_ACTIVITIES_AND_REDIRECT_TO_DASHBOARD =
            "shouldClearActivitiesAndRedirectToDashboard"

        @JvmField
        val CREATOR: Parcelable.Creator<PostSuccessEmiPaymentBundle> = object : Parcelable.Creator<PostSuccessEmiPaymentBundle> {
            // Reads in the same order writeToParcel writes: one int, four strings that come back
            // null if null was written, then two ints decoded as true for any non-zero value. The
            // constructor defaults never apply here because both flags are always passed.
            override fun createFromParcel(parcel: Parcel): PostSuccessEmiPaymentBundle = PostSuccessEmiPaymentBundle(
                emiInstallmentNumber = parcel.readInt(),
                goalId = parcel.readString(),
                goalTitle = parcel.readString(),
                courseId = parcel.readString(),
                courseName = parcel.readString(),
                shouldNavigateToGoal = parcel.readInt() != 0,
                shouldClearActivityAndRedirectToDashboard = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<PostSuccessEmiPaymentBundle?> = arrayOfNulls<PostSuccessEmiPaymentBundle?>(size)
        }
    }

    val paramsAsBundle: Bundle
        get() = bundleOf(
            EMI_INSTALLMENT_NUMBER to emiInstallmentNumber,
            GOAL_ID to goalId,
            GOAL_TITLE to goalTitle,
            COURSE_ID to courseId,
            COURSE_NAME to courseName,
            SHOULD_NAVIGATE_TO_GOAL to shouldNavigateToGoal,
            SHOULD_CLEAR_ACTIVITIES_AND_REDIRECT_TO_DASHBOARD to shouldClearActivityAndRedirectToDashboard
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(emiInstallmentNumber)
        parcel.writeString(goalId)
        parcel.writeString(goalTitle)
        parcel.writeString(courseId)
        parcel.writeString(courseName)
        parcel.writeInt(if (shouldNavigateToGoal) 1 else 0)
        parcel.writeInt(if (shouldClearActivityAndRedirectToDashboard) 1 else 0)
    }
}
