/*
 * Turns a delete request described by a LorbeFenBundle into a repository call. When that call
 * emits, it broadcasts a LorbeFenEvent on the default EventBus. handleDelete chooses the call from
 * bundle.type and the ids present, runs it on the io scheduler and delivers the result on the
 * Android main thread. A private helper then posts the key delete_answer, delete_comment or
 * delete_doubt with the original bundle, so subscribers learn what was removed from the key and
 * bundle, not from the response.
 */
package app.lorbefen

import android.util.Log
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import de.greenrobot.event.EventBus

class LorbeFenViewModel(private val repo: DoubtRepository) : ViewModel() {


    /**
     * Posts delete_answer with the request's bundle; the server response passed in is not read.
     */
    private fun postDeleteAnswer(it: AppPostNetworkResponse, bundle: LorbeFenBundle) {
       EventBus.getDefault().post(LorbeFenEvent("delete_answer",bundle))
    }

    private fun postDeleteComment(it: AppPostNetworkResponse, bundle: LorbeFenBundle) {
        EventBus.getDefault().post(LorbeFenEvent("delete_comment",bundle))
    }

    /**
     * Posts the delete_doubt key; both the my_answer fallback and the doubt branch use it.
     */
    private fun postLorbeFen(it: AppPostNetworkResponse, bundle: LorbeFenBundle) {
        EventBus.getDefault().post(LorbeFenEvent("delete_doubt",bundle))
    }

    /**
     * Types other than my_answer, answers, doubt and comment, or missing ids, fall through with no
     * request and no event; the safe calls on each chain also skip the request if the repository
     * returns null.
     */
    fun handleDelete(bundle: LorbeFenBundle) {
        try
        {
            when (bundle.type) {
                "my_answer" -> {
                    val answerId = bundle.answerId
                    val doubtId = bundle.doubtId

                    // This check and the next exclude each other: for answerId a1 with doubtId d1,
                    // deleteAnswer(d1, a1) runs and delete_answer follows; a null doubtId does
                    // nothing.
                    if (answerId != null && doubtId != null) {
                        repo.deleteAnswer(doubtId, answerId)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe({
                                    postDeleteAnswer(it, bundle)
                                }, {

                                })
                    }
                    // Without an answer id the whole doubt is deleted
                    if (answerId == null && doubtId != null) {
                        // fetchDoubt is the server's delete call for the doubt (DELETE
                        // api/v2/doubt/{doubtId}); the delete-doubt event follows its response,
                        // which is passed along but not read.
                        repo.fetchDoubt(doubtId)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe({
                                    postLorbeFen(it, bundle)
                                }, {

                                })
                    }
                }

                "answers" -> {
                    // Unlike my_answer, a missing answerId here does not fall back to deleting the
                    // doubt.
                    val answerId = bundle.answerId
                    val doubtId = bundle.doubtId
                    if (answerId != null && doubtId != null) {
                        repo.deleteAnswer(doubtId, answerId)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe({
                                   postDeleteAnswer(it, bundle)
                                }, {

                                })
                    }
                }

                "doubt" -> {
                    val doubtId = bundle.doubtId
                    if (doubtId != null) {
                        repo.fetchDoubt(doubtId)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe({
                                    postLorbeFen(it, bundle)
                                }, {

                                })
                    }
                }
                "comment" -> {
                    val commentId = bundle.commentId
                    if (commentId != null) {
                        // Only commentId is needed; delete_comment is posted once fetchComment
                        // emits.
                        repo.fetchComment(commentId)
                                ?.subscribeOn(Schedulers.io())
                                ?.observeOn(AndroidSchedulers.mainThread())
                                ?.subscribe({
                                   postDeleteComment(it, bundle)
                                }, {

                                })
                    }
                }
            }

        }
        catch (e:Exception)
        {
            // Only exceptions thrown while building the subscriptions reach here; errors emitted
            // later go to the empty error lambdas and post no event.
            Log.e("viewmodel","failed")
        }
    }
}
