/*
 * A presenter that registers itself with its view when built. Each refresh fetches the exams on an
 * IO thread and handles the result on the main thread. Results and errors are dropped if the view
 * is no longer active. stop clears the pending subscriptions, so their results no longer reach the
 * view.
 */
package exams

import android.content.Context
import blog.BlogCategoryListView
import com.dornerio.tbapp.base_question.RetryableQuestion
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BlogExamsRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Loads the exams branch of the blog categories into the exams tab. */
class ExamsPresenter(
    private val context: Context?,
    private val repository: BlogExamsRepo,
    private val view: BlogCategoryListView<ExamsPresenter>
) : RetryableQuestion {

    /**
     * Holds every refresh subscription until stop clears them.
     */
    private val disposables = CompositeDisposable()

    init {
        // Runs after disposables is initialised, so it is already set if the view calls refresh
        // from onReceive.
        view.onReceive(this)
    }

    override fun refresh() {
        // The loading state is shown before the request, and both outcomes below hide it again.
        view.setLoadingVisible(true)
        disposables.add(
            repository.getExams()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ exams ->
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                        view.showContent()
                        view.showCategories(exams)
                    }
                }, { error ->
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                        // When offline, the content is hidden instead of showing an error. When
                        // online, error.message is passed as it is, and it may be null.
                        if (!NetworkUtils.isConnected(context)) view.hideContent()
                        else view.showError(error.message)
                    }
                })
        )
    }

    override fun stop() {
        // clear disposes the subscriptions but leaves the container usable, so refresh can run
        // again after stop.
        disposables.clear()
    }
}
