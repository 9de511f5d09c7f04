/*
 * Book id and title, made Parcelable through parcelize so it fits Bundles.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalBooks(
    val id: String,
    val title: String,
) : Parcelable
