package com.dornerio.tbapp.android.selvoLia.subjectFilter

/** The subject filter chip that was clicked, for the screen that reloads its list by subject. */
class SubjectFilterBundle {
    var courseId: String = ""
    var filterId: String = ""
}
