package currentaffairs

import android.content.Context
import api2.ResultCallback
import app.api2.QuizApi
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.misc.Test
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BlogRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The current-affairs tabs' data: the news articles of the blog's current-affairs category, page
 * by page, and the daily quizzes of the current-affairs quiz targets (the "ca_quizzes_id" remote
 * config). Results come back on the main thread through a [ResultCallback]; an error carries
 * response code 0 and a message for the user. [cancel] drops the requests still running.
 */
class AppDataSource(private val context: Context?) : BaseRepo() {

    private val blogRepository by lazy { BlogRepository() }
    private val quizApi by lazy { retrofit.create(QuizApi::class.java) }
    private val disposables = CompositeDisposable()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** [limit] current-affairs articles from [skip] on. */
    fun fetchNews(skip: Int, limit: Int, callback: ResultCallback<Array<BlogPost>>) {
        val request = blogRepository.getArticles(null, NEWS_CATEGORY, null, skip.toString(), limit.toString(), ARTICLE_TYPE)
        disposables.add(
            request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { posts -> callback.onSuccess(posts ?: emptyArray()) },
                    { error -> callback.onError(0, NetworkUtils.getErrorMessage(context, error)) }
                )
        )
    }

    /** Today's current-affairs quizzes, as rows of the quiz list (no tag above the title). */
    fun fetchQuizzes(callback: ResultCallback<ArrayList<DailyQuizQuizItem>>) {
        scope.launch {
            try {
                val query = mapOf<String, String?>("targets" to RemoteConfigManager.getInstance().caQuizzesId())
                val response = quizApi.getDailyQuizzes(query, 0, QUIZ_PAGE_SIZE)
                val items = ArrayList<DailyQuizQuizItem>()
                response.quizzesData.quizzes.orEmpty().forEach { quiz ->
                    val test = Test()
                    test.id = quiz.id
                    test.title = quiz.title
                    test.isFree = quiz.isFree || quiz.free
                    test.startDate = quiz.availFrom
                    test.endDate = quiz.availTill
                    test.availTill = quiz.availTill
                    test.duration = quiz.duration.toLong()
                    test.questionCount = quiz.questionCount
                    items.add(DailyQuizQuizItem(test, ""))
                }
                callback.onSuccess(items)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                callback.onError(0, NetworkUtils.getErrorMessage(context, e))
            }
        }
    }

    /** Whether the device has a network connection now. */
    fun isOnline(): Boolean = NetworkUtils.isNetworkAvailable(context)

    fun cancel() {
        disposables.clear()
        scope.coroutineContext.cancelChildren()
    }

    companion object {
        /** The blog category of the news tab. */
        const val NEWS_CATEGORY = "current-affairs"
        private const val ARTICLE_TYPE = "2"
        private const val QUIZ_PAGE_SIZE = 20
    }
}
