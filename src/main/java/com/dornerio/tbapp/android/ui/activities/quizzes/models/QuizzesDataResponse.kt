package com.dornerio.tbapp.android.ui.activities.quizzes.models

import com.dornerio.tbapp.models.dailyQuiz.model.QuizzesResponse

/**
 * The quizzes screen's loaded data: the live quizzes and quizzes responses and the rows built
 * from them; [prevDate] is the date of the last quiz row, which decides when a date header starts.
 */
class QuizzesDataResponse(
    val melvaVikResponse: MelvaVikResponse,
    val quizzesResponse: QuizzesResponse,
    var itemList: MutableList<Any>,
    var prevDate: String = ""
)
