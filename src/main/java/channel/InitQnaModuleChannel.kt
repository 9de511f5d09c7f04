/*
 * Routes QnaModule's triples to screens: the third element names the action, and the type expected
 * in the second element depends on that action. Each branch casts the payload with as?, checks it
 * and the Context with hasNoNulls, and launches only when that check passes. Actions without a
 * branch fall through the when and are ignored.
 */
package channel

import android.content.Context
import android.content.Intent
import app.channel.AppNavigator
import com.dornerio.tbapp.models.common.pyp.Target
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.models.tests.startbundles.TestQuestionsActivityBundle
import com.dornerio.tbapp.pyp_submodule.IndividualYearWisePaperActivity
import com.dornerio.tbapp.qna_module.questionAnswersMcq.QnaModule
import com.dornerio.tbapp.revampedTest.TestAttemptActivity

suspend fun initQnaModuleChannel() {
    for (triple in QnaModule.instance.getChannelFlow()) {
        val context = triple.first as? Context
        val action = triple.third

        when (action) {
            QnaModule.Action.START_ZALTETIA_FRAGMENT -> {
                val params = triple.second as? ZaltetiaFragmentParams
                if (hasNoNulls(context, params)) {
                    AppNavigator.instance.openZaltetia(context!!, params!!)
                }
            }
            QnaModule.Action.START_TESTS_AND_QUIZZES -> {
                val params = triple.second as? TestQuestionsActivityBundle
                if (hasNoNulls(context, params)) {
                    AppNavigator.instance.openTestQuestions(context!!, params!!)
                }
            }
            QnaModule.Action.START_PYP_TEST_WITH_TEST_ID -> {
                val testId = triple.second as? String
                if (hasNoNulls(context, testId)) {
                    // Unlike the other branches, this one builds an explicit Intent to
                    // TestAttemptActivity with test_id, is_test set to true and a fixed from value
                    // of Quiz Analysis.
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", testId)
                    intent.putExtra("is_test", true)
                    intent.putExtra("from", "Quiz Analysis")
                    context!!.startActivity(intent)
                }
            }
            QnaModule.Action.START_YEAR_WISE_PAPER_ACTIVITY -> {
                val target = triple.second as? Target
                if (hasNoNulls(context, target)) {
                    // After target!! the compiler treats target as non-null, so target.properties
                    // needs no assertion; a missing properties passes a null title.
                    IndividualYearWisePaperActivity.start(context!!, target!!.id, target.properties?.title, false)
                }
            }
        }
    }
}
