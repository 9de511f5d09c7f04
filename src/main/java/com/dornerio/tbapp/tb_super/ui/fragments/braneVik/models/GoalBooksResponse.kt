/*
 * Parcelable pairing a goal's title with its books, where the book list may be null.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.braneVik.models

import android.os.Parcelable
import com.dornerio.tbapp.models.tb_super.goalpage.GoalBooks
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoalBooksResponse(
    val books : List<GoalBooks>?,
    val goalTitle : String
) : Parcelable
