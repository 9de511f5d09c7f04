/*
 * Category id, title and logo; the id reads from either _id or id and defaults to empty.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

data class GoalCategory(
    @SerializedName(value = "_id", alternate = ["id"]) val id: String? = "",
    val title: String? = null,
    val logo: String? = null
)
