package examinfo

import androidx.annotation.Keep

/** An exam information page: the exam's slug and, optionally, one of its sub-pages. */
@Keep
data class ExamInfoBundle(val slug: String, val childPage: String?)
