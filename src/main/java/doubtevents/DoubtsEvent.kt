package doubtevents

import com.dornerio.tbapp.models.viewType.DoubtItemViewType

/**
 * Posted on the event bus when an action is taken on a doubt in a list ("add_to_my_doubts",
 * "remove_from_my_doubts", "upvote_doubt", "downVote_doubt", "mark_as_best_answer", ...), with the
 * item after the change. isInMyDoubts tells whether the doubt already was in the student's own
 * doubts (the lists confirm an addition only when it was not).
 */
class DoubtsEvent(
    val action: String,
    val doubtItem: DoubtItemViewType?,
    val isInMyDoubts: Boolean? = null
)
