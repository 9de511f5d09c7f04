/*
 * Mutable request body with page, email and sid fields, each starting empty.
 */
package com.dornerio.tbapp.models

import androidx.annotation.Keep

@Keep
class PostNewsBody {
    var pageId: String = ""
    var pageType: String = ""
    var email:String = ""
    var sid: String = ""
}
