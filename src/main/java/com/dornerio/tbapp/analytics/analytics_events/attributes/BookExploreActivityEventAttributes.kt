/*
 * Declares the attribute set of a book-explore analytics event as a data class kept from code
 * shrinking.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
data class BookExploreActivityEventAttributes(
       var category :String,
       var clickText : String,
       var userType : String,
       var superGroup : String,
       var screen : String,
       var productID : String
){
    companion object Constants
}
