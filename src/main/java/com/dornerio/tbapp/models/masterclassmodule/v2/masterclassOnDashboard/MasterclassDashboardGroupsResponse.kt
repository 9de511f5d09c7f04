/*
 * The envelope of the dashboard groups call: success, false when absent, and data wrapping the
 * list of groups.
 */
package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MasterclassDashboardGroupsResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: Data? = null
) {
    /**
     * The list sits under masterclassGroups and is null when that key is missing.
     */
    @Keep
    data class Data(
        @field:SerializedName("masterclassGroups") val masterclassGroups: List<MasterclassDashboardGroupItem>? = null
    )
}
