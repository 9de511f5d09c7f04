/*
 * Nested access details with two flags, each false unless the reply sets it true.
 */
package com.dornerio.tbapp.models.student

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AccessData
{

    @Expose
    @SerializedName("access")
    var isAccess: Boolean = false

    @Expose
    @SerializedName("learningPassAvail")
    var isLearningPassAvail: Boolean = false


}
