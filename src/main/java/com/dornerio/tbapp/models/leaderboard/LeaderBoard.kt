package com.dornerio.tbapp.models.leaderboard

import androidx.annotation.Keep

/** The referral leaderboard's rows and the student's own entry. */
@Keep
data class LeaderBoard(
    val leaderBoardDetails: List<LeaderBoardDetail> = emptyList(),
    val studentDetails: StudentDetails = StudentDetails()
)
