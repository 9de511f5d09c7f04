/*
 * Mutable body object: on and client carry preset defaults, the other strings start empty, and
 * mobile and pageInfo start null.
 */
package com.dornerio.tbapp.models.tb_super

import androidx.annotation.Keep

@Keep
class PostLeadBody {
    var mobile: String? = null
    var pageInfo: PageInfo? = null
    var action: String = ""
    var on: String = "goal"
    var client: String = "tbapp"
    var type: String = ""
    var parentId: String = ""
    var prodId: String = ""
    var prodType: String = ""
    var sid: String = ""
    var email: String = ""
}
