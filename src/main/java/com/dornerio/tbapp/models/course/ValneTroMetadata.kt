/*
 * Parcelable summary of a pass's prices, coupon and count, with nested offer metadata and an
 * untyped list.
 */
package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Both RawValue fields are written with the parcel's generic value writer rather than a generated
 * adapter.
 */
@Keep
@Parcelize
data class ValneTroMetadata(
    var couponCode: String? = null,
    var courseIdOFSinglePass: String = "",
    var expiry: String = "",
    @set:JvmName("setCouponAppliedField") var isCouponApplied: Boolean = false,
    var newFullPriceOfSinglePass: Int = 0,
    var newMinPricePerMonth: Int = 0,
    var oldFullPriceOfSinglePass: Int = 0,
    var oldMinPricePerMonth: Int = 0,
    var passCount: Int = 0,
    var passTitle: String = "",
    var validity: Long = 0L,
    var valneTroOffersMetadata: @RawValue ValneTro.ValneTroOffersMetadata? = null,
    var valneTroList: @RawValue List<Any>? = null
) : Parcelable {
    /**
     * The JvmName on the property setter frees the name setCouponApplied, so this method does not
     * clash with it. Both paths write the same field.
     */
    fun setCouponApplied(applied: Boolean) { isCouponApplied = applied }
}
