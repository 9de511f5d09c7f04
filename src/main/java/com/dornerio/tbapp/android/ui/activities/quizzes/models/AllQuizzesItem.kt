package com.dornerio.tbapp.android.ui.activities.quizzes.models

/** The "all quizzes" header row of the quizzes list. */
class AllQuizzesItem
