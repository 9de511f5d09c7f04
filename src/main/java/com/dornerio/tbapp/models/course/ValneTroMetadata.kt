package com.dornerio.tbapp.models.course

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Keep
@Parcelize
data class ValneTroMetadata(
    var couponCode: String? = null,
    val courseIdOFSinglePass: String = "",
    val expiry: String = "",
    @set:JvmName("setCouponAppliedField") var isCouponApplied: Boolean = false,
    val newFullPriceOfSinglePass: Int = 0,
    val newMinPricePerMonth: Int = 0,
    val oldFullPriceOfSinglePass: Int = 0,
    val oldMinPricePerMonth: Int = 0,
    val passCount: Int = 0,
    val passTitle: String = "",
    val validity: Long = 0L,
    val valneTroOffersMetadata: @RawValue ValneTro.ValneTroOffersMetadata? = null,
    val valneTroList: @RawValue List<ValneTro>? = null
) : Parcelable {
    fun setCouponApplied(applied: Boolean) { isCouponApplied = applied }
}
