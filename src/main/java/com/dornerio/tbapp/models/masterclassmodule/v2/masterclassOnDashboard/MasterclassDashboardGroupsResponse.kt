package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassOnDashboard

import androidx.annotation.Keep
import yl.c_2

@Keep
data class MasterclassDashboardGroupsResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: Data? = null
) {
    @Keep
    data class Data(
        @field:c_2("masterclassGroups") val masterclassGroups: List<MasterclassDashboardGroupItem>? = null
    )
}
