/*
 * Reports a rendered question to the view model via onQuestionRendered, but only when the
 * question, its id and the view model's entityId are all non-null; otherwise nothing happens.
 */
package prinovex

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.liveClassPolling.Que

internal suspend fun LivePollingViewModel.pollDataUIRendered(question: Que?) {
    try {
        question?.let {
            it.id?.let { quesId ->
                entityId?.let { entityId ->
                    // the view model posts (entityId, quesId, parentId, parentType, lessonId)
                    onQuestionRendered(it)
                }
            }
        }
    } catch (ex: Exception) {
        // Any exception is logged as a Crashlytics breadcrumb instead of propagating; a null
        // message is logged as the text null.
        FirebaseCrashlytics.getInstance().log(ex.message.toString())
    }
}
