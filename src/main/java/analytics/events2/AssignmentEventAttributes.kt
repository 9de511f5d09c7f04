/*
 * Carries the module, screen and course attributes of an assignment analytics event.
 */
package analytics.events2

import androidx.annotation.Keep

@Keep
data class  AssignmentEventAttributes(var moduleName:String = "", var moduleType:String = "", var screen:String = "", var courseName:String = "")
