/*
 * Mutable feedback body whose fields all start at zero, empty strings or an empty list, ready for
 * callers to fill.
 */
package com.dornerio.tbapp.models.feedback

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
class FeedbackEntityRequestBody {
   var rating : Int = 0
   var docId = ""
   var collection = ""
   var comment = ""
   var ffId = ""
   var pid = ""
   var mo = ArrayList<String>()
   var globalForType = ""
   var goalId = ""
}
