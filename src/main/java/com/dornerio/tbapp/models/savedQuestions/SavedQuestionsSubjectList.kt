package com.dornerio.tbapp.models.savedQuestions

/** The subjects row of the saved questions screen. */
class SavedQuestionsSubjectList {
    var subjectList: ArrayList<Subject> = ArrayList()
}
