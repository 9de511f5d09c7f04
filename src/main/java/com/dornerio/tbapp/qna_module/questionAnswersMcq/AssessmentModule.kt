package com.dornerio.tbapp.qna_module.questionAnswersMcq

import android.app.Application

/** Process-wide holder of the application for the question-answer and MCQ pages. */
object AssessmentModule {
    lateinit var application: Application

    fun initialize(application: Application) {
        this.application = application
    }
}
