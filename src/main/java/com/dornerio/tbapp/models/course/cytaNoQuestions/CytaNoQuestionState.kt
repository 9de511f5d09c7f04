/*
 * Eight fixed states a question can be tagged with, ALL first.
 */
package com.dornerio.tbapp.models.course.cytaNoQuestions

import androidx.annotation.Keep

@Keep
enum class CytaNoQuestionState(

) {
    ALL, SEEN, UNSEEN, CORRECT, WRONG, PARTIAL, SKIPPED, SAVED;
}
