/*
 * Mutable quiz summary; a plain class, not a data class, so equality is by identity.
 */
package com.dornerio.tbapp.models.tests.testQuizRevamped

import androidx.annotation.Keep

@Keep
class QuizOverviewData(
    @set:JvmName("setQuizNameField") var quizName: String = "",
    @set:JvmName("setTimeField") var time: Int = 0,
    @set:JvmName("setEndTimeField") var endTime: String = "",
    @set:JvmName("setLiveField") var isLive: Boolean = false,
    @set:JvmName("setActiveField") var isActive: Boolean = false,
    var languageInfo: List<String> = emptyList(),
    var marks: Float = 0f,
    var questionCount: Int = 0,
    var lastAttemptedQuizLanguage: String = "",
    var quizCTA: Int = 0,
    var resumingTest: Boolean = false
) {
    fun setQuizName(name: String) { quizName = name }
    fun setTime(seconds: Int) { time = seconds }
    fun setEndTime(value: String) { endTime = value }
    fun setLive(live: Boolean) { isLive = live }
    fun setActive(active: Boolean) { isActive = active }
}
