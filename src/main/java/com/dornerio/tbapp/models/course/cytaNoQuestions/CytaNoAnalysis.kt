package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

/** The rows of a practice's analysis screen, in display order (header, answers, stats, rating). */
@Keep
class CytaNoAnalysis {
    var itemsList: ArrayList<Any> = ArrayList()
}
