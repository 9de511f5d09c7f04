package com.dornerio.tbapp.models.viewType

/** The "no answers yet" row under a doubt; on the exam screen the texts use the exam wording. */
data class NoAnswerItemViewType(val isFromExamScreen: Boolean = false)
