/*
 * Holds the data section of a PassProductResponse as Gson fills it: purchase and unenrollment
 * flags, instructors, offers, the TBPass product and purchased ids, all nullable. Because items is
 * typed Any, Gson fills it with generic maps, lists or primitives.
 */
package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.Instructors
import com.dornerio.tbapp.models.stateHandling.course.Offers
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing this class, which Gson builds only through reflection.
 */
@Keep
data class PassProductData(

    @SerializedName("hasPurchased")
    val hasPurchased: Boolean?,
    @SerializedName("hasUnEnrolled")
    val hasUnEnrolled: Boolean?,
    @SerializedName("instructors")
    val instructors: Instructors?,
    @SerializedName("items")
    val items: Any?,
    @SerializedName("offers")
    val offers: Offers?,
    @SerializedName("product")
    val product: TBPass?,
    @SerializedName("purchasedIds")
    val purchasedIds: List<Any?>?
)
