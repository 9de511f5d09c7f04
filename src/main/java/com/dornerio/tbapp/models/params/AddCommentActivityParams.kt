package com.dornerio.tbapp.models.params

import androidx.annotation.Keep

/** What opens the comment editor of an answer: the doubt, the answer and the doubt's subject tags. */
@Keep
class AddCommentActivityParams(val doubtId: String, val answerId: String, val tags: String? = null)
