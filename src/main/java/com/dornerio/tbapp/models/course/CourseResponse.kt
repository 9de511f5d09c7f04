/*
 * Holds a course page response: the product, instructors, labels and offer under data, plus
 * mutable fields around purchase (coupon code, price and EMIs without the coupon, instalment
 * details, course status, item id and type). It is Parcelable through @Parcelize, so it can be
 * passed in a Bundle. Fields marked @RawValue are written with Parcel.writeValue, so their runtime
 * values must be types a Parcel can hold.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.referral.ReferInformationItem
import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.LabelData
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class CourseResponse(
    val activity: String? = null,
    var couponCode: String? = null,
    var courseMetadata: CourseMetadata? = null,
    var courseStatus: Int = 0,
    val curTime: String = "",
    val data: Data = Data(),
    var emisWithoutCoupon: List<Emi>? = null,
    var fromModuleStateDeepLink: Boolean = false,
    @set:JvmName("setInstalmentDetailsField") var instalmentDetails: InstalmentDetails? = null,
    var itemId: String = "",
    var itemType: String = "",
    var priceWithoutCoupon: Int? = null,
    val success: Boolean = false,
    var valneTroMetadata: ValneTroMetadata = ValneTroMetadata()
) : Parcelable {
    /**
     * The generated setter is renamed to setInstalmentDetailsField, which frees this plain name
     * for the hand-written setter.
     */
    fun setInstalmentDetails(details: InstalmentDetails?) { instalmentDetails = details }
    /**
     * These are the values of courseStatus, which defaults to STATUS_NORMAL (0). A full batch is 1
     * and a closed enrollment is 2.
     */
    companion object {
        const val STATUS_NORMAL = 0
        const val STATUS_BATCH_FULL = 1
        const val STATUS_ENROLLMENT_OVER = 2
    }

    /**
     * The enrollment countdown and the new and old prices shown for a course. Every field defaults
     * to zero.
     */
    @Keep
    @Parcelize
    data class CourseMetadata(
        var enrollmentDaysLeft: Int = 0,
        var sheetsLeft: Int = 0,
        var newPrice: Int = 0,
        var oldPrice: Int = 0
    ) : Parcelable

    /**
     * The defaults give an empty product and an empty instructor map, so data.product is never
     * null.
     */
    @Keep
    @Parcelize
    data class Data(
        @get:JvmName("getProductField") val product: Product = Product(),
        val instructors: @RawValue Map<String, Instructor> = emptyMap(),
        val isPurchased: Boolean = false,
        val hasUnEnrolled: Boolean = false,
        /** Labels of the course page by key, e.g. the days-left label. */
        val labels: @RawValue Map<String, LabelData>? = null,
        val offers: @RawValue CourseOffers? = null,
        val referInformationItem: ReferInformationItem? = null,
        val hasEnrolled: Boolean = false
    ) : Parcelable {
        /**
         * A plain getter for the product; the generated getter is renamed to getProductField.
         */
        fun getProduct(): Product = product
    }
}
