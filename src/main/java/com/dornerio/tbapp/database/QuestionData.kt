/*
 * Holds a question's _id, its servesOn string and two ChoiceSolution values, en and hn.
 */
package com.dornerio.tbapp.database

import androidx.annotation.Keep
import app.database.ChoiceSolution

@Keep
class QuestionData(
    var _id: String,
    var en: ChoiceSolution,
    var hn: ChoiceSolution,
    var servesOn: String
)
