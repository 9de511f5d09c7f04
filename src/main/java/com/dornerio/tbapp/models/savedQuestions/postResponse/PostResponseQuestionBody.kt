package com.dornerio.tbapp.models.savedQuestions.postResponse

import androidx.annotation.Keep
import yl.c_2

/** The question ids to save to or remove from the student's saved questions. */
@Keep
class PostResponseQuestionBody {
    @field:c_2("qids") var qids: ArrayList<String> = ArrayList()
}
