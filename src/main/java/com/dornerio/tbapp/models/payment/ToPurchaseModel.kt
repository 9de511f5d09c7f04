/*
 * Carries the prices, offer window, coupon, EMI plans, instalment state and optional bundles of
 * one item to be bought, and passes it between Android components as a Parcelable. writeToParcel
 * writes the fields in one fixed order, and Creator.createFromParcel reads them back in exactly
 * that order, so any field added, removed or reordered must change both in step. The three helper
 * methods derive instalment and EMI availability from the stored fields. The framework rebuilds
 * instances through the static CREATOR in the companion object.
 */
package com.dornerio.tbapp.models.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiPayments
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails

/**
 * Keep stops code shrinking from removing or renaming this class and its members, so reflection
 * and the parcel CREATOR lookup still find them.
 */
@Keep
data class ToPurchaseModel(
    var cost: Int,
    var oldCost: Int,
    val title: String,
    val productId: String,
    val productType: String,
    val offerEndTime: String?,
    val offerStartTime: String?,
    var offerId: String?,
    val curTime: String?,
    var couponCode: String? = "",
    var screen: String = "",
    var tabName: String = "",
    var productCategory: String,
    var costWithoutCoupon: Int,
    var draveToBundle: DraveToBundle? = null,
    val instalmentDetails: InstalmentDetails? = null,
    var emis: List<Emi>? = null,
    var emisWithoutCoupon: List<Emi>? = null,
    var isValbeMexEmiPayment: Boolean = false,
    var valbeMexEMIs: List<Emi>? = null,
    var valbeMexEMIsWithoutCoupon: List<Emi>? = null,
    var valbeMexInstallments: List<EmiPayments>? = null,
    var discountType: String? = "",
    var discountValue: Long = 0,
    val goalBundle: PurchaseGoalBundle? = null,
    val isSkillCourse: Boolean = false,
    val passBundle: PurchasePassBundle? = null,
    val quantity: Int? = null,
    val addressId: String? = null,
    var couponPaymentHeader: String?,
    val upiAutoPayEnabled: Boolean = false,
    val isPaymentRetry: Boolean = false
) : Parcelable {

    /**
     * Returns false when instalmentDetails is null. Otherwise it is true only for the exact,
     * case-sensitive status strings "partial" and "inComplete".
     */
    fun isPaymentInInstalment(): Boolean {
        return instalmentDetails?.let {
            it.status == "partial" || it.status == "inComplete"
        } ?: false
    }

    /**
     * Scans the installments in list order and returns the first one whose isUnPaid() is true. It
     * returns null when the list is null, empty or has no unpaid entry.
     */
    fun getFirstUnpaidValbeMexEmiInstallmentDetail(): EmiPayments? {
        return valbeMexInstallments?.firstOrNull { it.isUnPaid() }
    }

    /**
     * All three conditions must hold. For example, three EMIs with a cost of 0 give false, and so
     * do three EMIs with a cost of 500 while an instalment status is "partial".
     */
    fun isEMIAvailable(): Boolean {
        return emis?.isNotEmpty() == true && cost != 0 && !isPaymentInInstalment()
    }

    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int = 0

    /**
     * Each nullable object or list is preceded by an int flag, 0 for null and 1 for present, and
     * each list also writes its size before its elements. Booleans are written as ints 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeInt(cost)
        writeInt(oldCost)
        writeString(title)
        writeString(productId)
        writeString(productType)
        writeString(offerEndTime)
        writeString(offerStartTime)
        writeString(offerId)
        writeString(curTime)
        writeString(couponCode)
        writeString(screen)
        writeString(tabName)
        writeString(productCategory)
        writeInt(costWithoutCoupon)
        // The 0/1 flag lets the reader decide whether to call the nested CREATOR at all. An empty
        // but non-null list is written as flag 1 and size 0, so it comes back as an empty list,
        // not null.
        if (draveToBundle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            draveToBundle?.writeToParcel(parcel, flags)
        }
        if (instalmentDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            instalmentDetails.writeToParcel(parcel, flags)
        }
        if (emis == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // The size must come before the elements, because the reader uses it as the repeat
            // count.
            emis?.size?.let { writeInt(it) }
            emis?.forEach { it.writeToParcel(parcel, flags) }
        }
        if (emisWithoutCoupon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            emisWithoutCoupon?.size?.let { writeInt(it) }
            emisWithoutCoupon?.forEach { it.writeToParcel(parcel, flags) }
        }
        // This flag sits between emisWithoutCoupon and valbeMexEMIs in the stream, and the reader
        // reads it at the same point.
        writeInt(if (isValbeMexEmiPayment) 1 else 0)
        if (valbeMexEMIs == null) {
            writeInt(0)
        } else {
            writeInt(1)
            valbeMexEMIs?.size?.let { writeInt(it) }
            valbeMexEMIs?.forEach { it.writeToParcel(parcel, flags) }
        }
        if (valbeMexEMIsWithoutCoupon == null) {
            writeInt(0)
        } else {
            writeInt(1)
            valbeMexEMIsWithoutCoupon?.size?.let { writeInt(it) }
            valbeMexEMIsWithoutCoupon?.forEach { it.writeToParcel(parcel, flags) }
        }
        if (valbeMexInstallments == null) {
            writeInt(0)
        } else {
            writeInt(1)
            valbeMexInstallments?.size?.let { writeInt(it) }
            valbeMexInstallments?.forEach { it.writeToParcel(parcel, flags) }
        }
        writeString(discountType)
        writeLong(discountValue)
        if (goalBundle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            goalBundle?.writeToParcel(parcel, flags)
        }
        writeInt(if (isSkillCourse) 1 else 0)
        if (passBundle == null) {
            writeInt(0)
        } else {
            writeInt(1)
            passBundle.writeToParcel(parcel, flags)
        }
        // For quantity, the presence flag is written before the value, so null takes one int and a
        // value takes two.
        if (quantity != null) {
            writeInt(1)
            writeInt(quantity)
        } else {
            writeInt(0)
        }
        writeString(addressId)
        writeString(couponPaymentHeader)
        writeInt(if (upiAutoPayEnabled) 1 else 0)
        writeInt(if (isPaymentRetry) 1 else 0)
    }

    class Creator : Parcelable.Creator<ToPurchaseModel> {
        /**
         * The properties title, productId, productType, screen, tabName and productCategory are
         * non-null, so the reader asserts their strings with !!, and a null read there throws.
         * Every other nullable string is passed through as read.
         */
        override fun createFromParcel(parcel: Parcel): ToPurchaseModel = ToPurchaseModel(
            cost = parcel.readInt(),
            oldCost = parcel.readInt(),
            title = parcel.readString()!!,
            productId = parcel.readString()!!,
            productType = parcel.readString()!!,
            offerEndTime = parcel.readString(),
            offerStartTime = parcel.readString(),
            offerId = parcel.readString(),
            curTime = parcel.readString(),
            couponCode = parcel.readString(),
            screen = parcel.readString()!!,
            tabName = parcel.readString()!!,
            productCategory = parcel.readString()!!,
            costWithoutCoupon = parcel.readInt(),
            draveToBundle = if (parcel.readInt() == 0) null else DraveToBundle.CREATOR.createFromParcel(
                parcel
            ),
            instalmentDetails = if (parcel.readInt() == 0) null else InstalmentDetails.CREATOR.createFromParcel(
                parcel
            ),
            emis = if (parcel.readInt() == 0) null else arrayListOf<Emi>().apply {
                repeat(parcel.readInt()) {
                    add(Emi.CREATOR.createFromParcel(parcel))
                }
            },
            emisWithoutCoupon = if (parcel.readInt() == 0) null else arrayListOf<Emi>().apply {
                repeat(parcel.readInt()) {
                    add(Emi.CREATOR.createFromParcel(parcel))
                }
            },
            isValbeMexEmiPayment = parcel.readInt() != 0,
            valbeMexEMIs = if (parcel.readInt() == 0) null else arrayListOf<Emi>().apply {
                repeat(parcel.readInt()) {
                    add(Emi.CREATOR.createFromParcel(parcel))
                }
            },
            valbeMexEMIsWithoutCoupon = if (parcel.readInt() == 0) null else arrayListOf<Emi>().apply {
                repeat(parcel.readInt()) {
                    add(Emi.CREATOR.createFromParcel(parcel))
                }
            },
            valbeMexInstallments = if (parcel.readInt() == 0) null else arrayListOf<EmiPayments>().apply {
                repeat(parcel.readInt()) {
                    // Each installment is rebuilt by reading eleven values straight from the
                    // parcel, in the order string, five ints, three strings, a nullable string,
                    // and an int. That order has to match what EmiPayments.writeToParcel emits.
                    add(EmiPayments(parcel.readString()!!, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString(), parcel.readInt()))
                }
            },
            discountType = parcel.readString(),
            discountValue = parcel.readLong(),
            goalBundle = if (parcel.readInt() == 0) null else PurchaseGoalBundle.CREATOR.createFromParcel(
                parcel
            ),
            isSkillCourse = parcel.readInt() != 0,
            passBundle = if (parcel.readInt() == 0) null else PurchasePassBundle.CREATOR.createFromParcel(
                parcel
            ),
            quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
            addressId = parcel.readString(),
            couponPaymentHeader = parcel.readString(),
            upiAutoPayEnabled = parcel.readInt() != 0,
            isPaymentRetry = parcel.readInt() != 0
        )

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<ToPurchaseModel?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field rather than a getter, because the Android
         * Parcel machinery looks up a static field with that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ToPurchaseModel> = Creator()
    }
}
