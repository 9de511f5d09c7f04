/*
 * Observer that ignores every question update, null included, for places that need an observer but
 * no reaction.
 */
package com.dornerio.tbapp.android.ui.activities.cytaNo.fragments.practice

import androidx.lifecycle.Observer
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion

internal object EmptyQuestionObserver : Observer<CytaNoQuestion?> {
    override fun onChanged(t: CytaNoQuestion?) {
    }
}
