package com.dornerio.tbapp.models.exam.examSelection.viewTypes

/** A row type of the exam selection list. */
class BackViewType
