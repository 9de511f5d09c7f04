package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What opens the search screen: the page scope it searches in (e.g. "course_page"). */
@Keep
class SearchActivityParams {
    var screenName: String = ""
}
