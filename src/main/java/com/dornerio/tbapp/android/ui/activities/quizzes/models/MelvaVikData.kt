package com.dornerio.tbapp.android.ui.activities.quizzes.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import yl.c_2

@Keep
data class MelvaVikData(
    @c_2("melvaVik")
    val melvaVik: List<TestSeriesSectionTest>?,
    @c_2("registeredQuizzes")
    val registeredQuizzes: List<String>?
)
