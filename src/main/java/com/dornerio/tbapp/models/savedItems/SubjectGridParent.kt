package com.dornerio.tbapp.models.savedItems

/** The subject tiles row of the saved items screen. */
data class SubjectGridParent(var subjectList: ArrayList<SubjectGridItem> = ArrayList())
