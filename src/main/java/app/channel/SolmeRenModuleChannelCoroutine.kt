package app.channel

import android.content.Context
import com.dornerio.tbapp.doubt.addComment.AddCommentActivity
import com.dornerio.tbapp.doubt.addComment.AddCommentBundle
import com.dornerio.tbapp.doubt.answerDoubt.AddAnswerActivity
import com.dornerio.tbapp.doubt.doubt.DoubtActivity
import com.dornerio.tbapp.doubt.doubt.DoubtsActivity
import com.dornerio.tbapp.models.params.AddAnswerActivityParams
import com.dornerio.tbapp.models.params.AddCommentActivityParams
import com.dornerio.tbapp.models.params.DoubtActivityParams
import com.dornerio.tbapp.models.params.DoubtsActivityParams
import com.dornerio.tbapp.models.params.DraftDoubtActivityParams
import solmeren.SolmeRenModule

/**
 * Opens the doubt screens for the (context, params) pairs the doubt cards send on
 * [SolmeRenModule.channel]: a doubt, its answer and comment editors, and a doubts list. Pairs
 * without a Context, or with another payload, are dropped.
 */
internal suspend fun initSolmeRenModuleChannelCoroutine() {
    for ((context, params) in SolmeRenModule.channel) {
        if (context !is Context) continue
        when (params) {
            is DoubtActivityParams -> DoubtActivity.start(context, params.doubtBundle)
            // A draft opens on the doubt screen, like a posted doubt.
            is DraftDoubtActivityParams -> DoubtActivity.start(context, params.doubtBundle)
            is AddAnswerActivityParams -> AddAnswerActivity.start(context, params.doubtBundle)
            // The doubt's subject tags are shown as the comment's subject.
            is AddCommentActivityParams -> AddCommentActivity.start(
                context, AddCommentBundle(params.doubtId, params.answerId, subject = params.tags.orEmpty())
            )
            is DoubtsActivityParams -> DoubtsActivity.start(
                context,
                params.doubtBundle,
                params.doubtAnalysisInformation,
                goalBundle = params.doubtGoalBundle,
                isSuper = params.isSuper
            )
        }
    }
}
