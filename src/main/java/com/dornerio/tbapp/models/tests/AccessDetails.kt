/*
 * Holds the Gson-mapped canAccess and enrolled flags; equality and hashing compare both.
 */
package com.dornerio.tbapp.models.tests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AccessDetails(
    @SerializedName("canAccess")
    var canAccess: Boolean,
    @SerializedName("enrolled")
    val enrolled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as AccessDetails
        if (canAccess != other.canAccess) return false
        return enrolled == other.enrolled
    }

    /**
     * canAccess is a var, so changing it alters this hash while the object sits in a hash-based
     * collection.
     */
    override fun hashCode(): Int {
        var result = canAccess.hashCode()
        result = 31 * result + enrolled.hashCode()
        return result
    }
}
