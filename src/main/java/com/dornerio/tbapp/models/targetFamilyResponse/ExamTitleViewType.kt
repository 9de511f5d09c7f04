package com.dornerio.tbapp.models.targetFamilyResponse

/** A row type of the exam selection list. */
class ExamTitleViewType
