package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What opens the state screen of a module that cannot be shown yet: its kind and ids. */
@Keep
class ModuleStateHandlingActivityParams {
    var moduleType: String = ""
    var moduleId: String = ""
    var courseId: String = ""
}
