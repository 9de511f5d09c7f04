package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep
import com.dornerio.tbapp.models.stateHandling.course.Instructors
import com.dornerio.tbapp.models.stateHandling.course.Offers
import yl.c_2

/**
 * Keep stops the shrinker from renaming or removing this class, so reflective JSON mapping still
 * finds its fields. Every field is nullable, since any key may be absent.
 */
@Keep
data class PassProductData(

    @c_2("hasPurchased")
    val hasPurchased: Boolean?,
    @c_2("hasUnEnrolled")
    val hasUnEnrolled: Boolean?,
    @c_2("instructors")
    val instructors: Instructors?,
    @c_2("items")
    val items: Any?,
    @c_2("offers")
    val offers: Offers?,
    @c_2("product")
    val product: TBPass?,
    @c_2("purchasedIds")
    val purchasedIds: List<Any?>?
)
