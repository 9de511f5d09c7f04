/*
 * Fetches one date's quiz questions in a single language and serves them as LiveData, caching them
 * in the local Room table behind QuestionDao. NetworkBoundResource drives the flow: loadFromDb
 * supplies cached rows, shouldFetch decides whether they are enough, createCall requests the API,
 * and saveCallResult stores the reply. Each cached row has separate English and Hindi fields. A
 * fetch fills only the requested language, so the two languages can be stored at different times.
 */
package com.dornerio.tbapp.repo.repositories

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.LiveData
import app.api2.CurrentAffairApi
import app.currentaffairs.network.LiveDataCallAdapterFactory
import app.testresponses.QuestionDao
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.database.QuestionData
import com.dornerio.tbapp.models.currentAffair.Question
import com.dornerio.tbapp.network.ApiResponse
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.network.Resource
import blog.BlogTitleCache
import app.database.ChoiceSolution

class QuestionRepository : BaseRepo() {
    /**
     * The LiveData call adapter is what lets createCall return LiveData of ApiResponse, as
     * NetworkBoundResource expects.
     */
    private val quizService: CurrentAffairApi = getRetrofit().newBuilder()
        .addCallAdapterFactory(LiveDataCallAdapterFactory()).build().create(CurrentAffairApi::class.java)
    private var questionDao: QuestionDao
    private val executor = AppExecutors()

    init {
        // Both AppDatabase.instance and its questionDao must already be set, or the not-null
        // assertions throw when the repository is constructed.
        questionDao = AppDatabase.instance!!.questionDao!!
    }

    fun loadQuestions(date: String, language: String): LiveData<Resource<List<QuestionData>>> {
        return object : NetworkBoundResource<List<QuestionData>, List<Question>>(executor) {
            override fun saveCallResult(item: List<Question>) {
                val list: ArrayList<QuestionData> = ArrayList()
                for (quiz in item) {
                    try {
                        // A language other than the two handled adds nothing, so the list saved
                        // stays empty.
                        if (language == BlogTitleCache.VAL_LANGUAGE_EN) {
                            // Only the English fields are filled and the Hindi ones are left as
                            // empty strings. The solution is the first sol entry's value, or empty
                            // when sol is null.
                            list.add(QuestionData(quiz._id, ChoiceSolution(quiz.en.co, quiz.en.value, quiz.getOptionsString(BlogTitleCache.VAL_LANGUAGE_EN), if (quiz.en.sol != null) quiz.en.sol[0].value else ""), ChoiceSolution("", "", "", ""), quiz.servesOn))
                        } else if (language == BlogTitleCache.VAL_LANGUAGE_HN) {
                            list.add(QuestionData(quiz._id, ChoiceSolution("", "", "", ""), ChoiceSolution(quiz.hn.co, quiz.hn.value, quiz.getOptionsString(BlogTitleCache.VAL_LANGUAGE_HN),if (quiz.hn.sol != null) quiz.hn.sol[0].value else ""), quiz.servesOn))
                        }
                    } catch (exception: Exception) {
                        // A question that throws while being mapped is reported and then dropped
                        // from the list.
                        FirebaseCrashlytics.getInstance().recordException(exception)
                    }
                }

                try {
                    questionDao.insertQuestions(list)
                } catch (e : SQLiteConstraintException){
                    // Rows already stored: update only the requested language's fields
                    updateQuestions(list)

                }
            }

            /**
             * Each question gets one DAO update that writes only the requested language's columns.
             */
            private fun updateQuestions(list: ArrayList<QuestionData>) {
                for (quiz in list) {
                    if (language == BlogTitleCache.VAL_LANGUAGE_HN) {
                        questionDao.updateHnQuestion(quiz._id, quiz.hn.co, quiz.hn.value, quiz.hn.options, quiz.hn.sol)
                    } else if (language == BlogTitleCache.VAL_LANGUAGE_EN) {
                        questionDao.updateEnQuestion(quiz._id, quiz.en.co, quiz.en.value, quiz.en.options, quiz.en.sol)
                    }
                }
            }

            override fun shouldFetch(data: List<QuestionData>?): Boolean {
                if (data == null || data.isEmpty()) {
                    return true
                } else {
                    // Any stored question lacking the requested language triggers a fetch
                    var requestData = false
                    for (quiz in data) {
                        // Because && binds tighter than ||, this reads as (EN and en empty) or (HN
                        // and hn empty). For example, with EN requested and one of three rows
                        // having an empty en.value, the result is true.
                        requestData = requestData || language == BlogTitleCache.VAL_LANGUAGE_EN && quiz.en.value == "" || language == BlogTitleCache.VAL_LANGUAGE_HN && quiz.hn.value == ""
                    }
                    return requestData
                }
            }

            override fun loadFromDb(): LiveData<List<QuestionData>> {
                // The cache query uses dashes, so "a/b/c" becomes "a-b-c". The API in createCall
                // still receives the original date.
                return questionDao.getQuestionsByDate(date.replace("/", "-"))
            }

            override fun createCall(): LiveData<ApiResponse<List<Question>>> {
                return quizService.getCurrentAffairQuestions(date, language)
            }
        }.asLiveData()
    }
}
