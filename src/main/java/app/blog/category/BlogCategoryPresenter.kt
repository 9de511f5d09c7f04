/*
 * Fetches blog categories from the repository on an io thread and hands them to the view on the
 * main thread. The constructor registers the presenter with the view. dispose() then shows the
 * loading state and starts a fetch, and stop() cancels any fetch still running. Results and errors
 * are dropped once the view reports inactive. An error shows or hides the content depending on the
 * repository's connection state.
 */
package app.blog.category

import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepo2 as BlogCategoryRepo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class BlogCategoryPresenter(private val repository: BlogCategoryRepo, private val view: BlogCategoryView):
    BlogCategoryContract {
    init {
        view.setPresenter(this)
    }

    /**
     * Collects each fetch subscription. clear() in stop() disposes them but keeps the container
     * usable for later fetches.
     */
    private var disposables = CompositeDisposable()
    private fun loadCategories(){
        repository.fetchBlogCategories()
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                    response -> handleResponse(response)
            }, {
                    error -> handleError(error)
            })?.let {
                disposable ->
                disposables.add(disposable)
            }
    }

    private fun handleError(e: Throwable) {
        if (view.isActive()) {
            if (repository.isConnected()) {
                view.showContent()
            } else {
                view.hideContent()
            }
        }
    }

    private fun handleResponse(response: List<BlogCategory>) {
        if(view.isActive()){
            view.setLoadingVisible(false)
            view.showCategories(response)
        }
    }


    override fun dispose() {
        view.setLoadingVisible(true)
        loadCategories()
    }

    override fun stop() {
        disposables.clear()
    }

    companion object{
        private val TAG = BlogCategoryPresenter::class.java.simpleName

    }
}
