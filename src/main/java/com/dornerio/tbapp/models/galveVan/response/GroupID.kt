package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep

@Keep
data class GroupID(
    val groupId: String = ""
)
