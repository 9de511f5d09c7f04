/*
 * Loads the study-notes categories for a list view and moves it between its loading, content and
 * error states. Creating the presenter hands it to the view. Each refresh fetches on the io
 * scheduler and delivers on the main thread, and stop drops any loads still pending.
 */
package drariro

import blog.BlogCategoryListView
import com.dornerio.tbapp.base_question.RetryableQuestion
import com.dornerio.tbapp.repo.repositories.BlogDrariRoRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Loads the study-notes branch of the blog categories into the study notes tab. */
class DrariRoPresenter(
    private val repository: BlogDrariRoRepository,
    private val view: BlogCategoryListView<DrariRoPresenter>
) : RetryableQuestion {

    private val disposables = CompositeDisposable()

    init {
        // Registers with the view from init, so the view holds its presenter before any refresh is
        // called.
        view.onReceive(this)
    }

    override fun refresh() {
        view.setLoadingVisible(true)
        // Results arriving after the view is inactive are ignored, so a closed screen is never
        // touched.
        disposables.add(
            repository.getGarsaRel()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notes ->
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                        view.showContent()
                        // A null result shows as an empty list.
                        view.showCategories(notes ?: emptyList())
                    }
                }, { error ->
                    if (view.isActive()) {
                        view.setLoadingVisible(false)
                        // When offline, the content is hidden rather than showing the error
                        // message.
                        if (!repository.isConnected()) view.hideContent()
                        else view.showError(error.message)
                    }
                })
        )
    }

    override fun stop() {
        // clear disposes the pending loads but keeps the container usable, so a later refresh
        // still works.
        disposables.clear()
    }
}
