/*
 * Describes a product-explore analytics event: a data class carries five required string
 * attributes, while nested constants supply the event-name strings. Public names can be read as
 * fields directly or through getter functions, which return the same stored values.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class, so its property names stay as
 * declared.
 */
@Keep
data class IndividualBookExploreActivityEventAttributes(
    var category: String,
    var productTitle: String,
    var userType: String,
    var screen: String,
    var productId: String
){
    companion object Constants {
        class EventNames {
            /**
             * Companion members are reached through the class name, for example
             * EventNames.pincodeChecked, with no instance needed.
             */
            companion object {
                val pincodeChecked = "PincodeChecked"
                val bookDetailsClicked = "BookDetailsClicked"
                private val couponApplied = "CouponApplied"
                private val getBookClicked = "GetBookClicked"
                private val quantityIncreased = "QuantityIncreased-"
                private val quantityDecreased = "QuantityDecreased-"
                private val notifyMe = "NotifyMe"
                private val readMoreClicked = "ReadMoreClicked"
                val descriptionReadMoreClicked = "DescriptionReadMoreClicked"
                val viewPdfClicked = "ViewPdfClicked"
                val tncReadMoreClicked = "TncReadMoreClicked"
                val bookDetailsToggled = "BookDetailsToggled"
                val reviewsReadMoreClicked = "ReviewsReadMoreClicked"

                /**
                 * Each getter only returns its matching constant, so callers see the same string
                 * whichever access path they use.
                 */
                fun getBookDetailsClickedEvent(): String {
                    return bookDetailsClicked
                }

                fun getDescriptionReadMoreClickedEvent(): String {
                    return descriptionReadMoreClicked
                }

                /**
                 * getBookClicked, notifyMe and readMoreClicked are private, so getters like this
                 * are their only outside access.
                 */
                fun getGetBookClickedEvent(): String {
                    return getBookClicked
                }

                fun getNotifyMeEvent(): String {
                    return notifyMe
                }

                fun getPincodeCheckedEvent(): String {
                    return pincodeChecked
                }

                fun getReadMoreClickedEvent(): String {
                    return readMoreClicked
                }

                fun getTncReadMoreClickedEvent(): String {
                    return tncReadMoreClicked
                }

                fun getViewPdfClickedEvent(): String {
                    return viewPdfClicked
                }
            }
        }
    }
}
