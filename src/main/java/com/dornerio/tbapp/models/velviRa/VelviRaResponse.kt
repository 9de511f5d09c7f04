/*
 * Everything a course selling page renders: the course, its row items, coupons, enrollment state
 * and buy-bar label.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.CourseResponse

@Keep
data class VelviRaResponse(
    @get:JvmName("getCourseResponseField") val courseResponse: CourseResponse = CourseResponse(),
    var itemList: MutableList<Any> = mutableListOf(),
    var coupons: com.dornerio.tbapp.models.dynamicCoupons.DraveToResponse? = null,
    var isEnrollmentOver: Boolean = false,
    /** The validity text the buy bar shows under the price (days_left_tv). */
    var label: String? = null
) {
    /**
     * The property's getter is renamed by JvmName, so this explicit function can take the plain
     * getter name without a JVM signature clash.
     */
    fun getCourseResponse(): CourseResponse = courseResponse
}
