package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** Values of the course visited analytics event: the unpurchased paid course a user opened. */
@Keep
class CourseVisitedAttributes {
    private var productID: String = ""
    private var productName: String = ""
    private var target: String = ""
    private var screen: String = ""

    fun getProductID() = productID
    fun setProductID(value: String?) { productID = value ?: "" }
    fun getProductName() = productName
    fun setProductName(value: String?) { productName = value ?: "" }
    fun getTarget() = target
    fun setTarget(value: String?) { target = value ?: "" }
    fun getScreen() = screen
    fun setScreen(value: String?) { screen = value ?: "" }
}
