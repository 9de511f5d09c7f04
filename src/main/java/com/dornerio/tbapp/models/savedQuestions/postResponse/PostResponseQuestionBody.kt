package com.dornerio.tbapp.models.savedQuestions.postResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The question ids to save to or remove from the student's saved questions. */
@Keep
class PostResponseQuestionBody {
    @field:SerializedName("qids") var qids: ArrayList<String> = ArrayList()
}
