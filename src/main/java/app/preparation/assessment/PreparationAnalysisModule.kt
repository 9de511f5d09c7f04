/*
 * Passes preparation-analysis messages as Triples through one shared channel to whatever code
 * receives from triples.
 */
package app.preparation.assessment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object PreparationAnalysisModule  {
    private val moduleName = "PreparationAnalysisModule"
    enum class PreparationAnalysisAction {
        START_EXPLORE_EXAMS_ACTIVITY,
        START_COURSE_PRACTICE_ACTIVITY,
        START_REATTEMPT_COURSE_PRACTICE_ACTIVITY,
        START_PASS_PRO_PURCHASE
    }
    val triples = Channel<Triple<Any, Any, Any>>()

    fun publishTriple(triple: Triple<Any, Any, Any>) {
        // A default Channel has no buffer, so each call starts its own coroutine that waits in
        // send until a receiver takes the value, and the caller never blocks.
        CoroutineScope(Dispatchers.Default).launch { triples.send(triple) }
    }
}
