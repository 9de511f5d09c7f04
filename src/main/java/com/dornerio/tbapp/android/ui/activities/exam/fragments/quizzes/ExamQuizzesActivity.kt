/*
 * Hosts the exam quizzes screen. The start method packs examId and examName into a Bundle,
 * optionally sets FLAG_ACTIVITY_CLEAR_TOP, and launches this activity. onCreate inflates the
 * layout and then calls initFragment. initFragment passes the whole extras bundle to
 * ExamQuizzesFragment unless a fragment already sits in the container.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity

import app.extensions.FragmentNavigator

class ExamQuizzesActivity : BaseActivity() {

    private fun initFragment() {
        // Without extras no fragment is created, and the container stays empty.
        intent.extras?.let {
            // The existing fragment is looked up in the container it is loaded into, so a restored
            // one is not added a second time.
            val myFragment =
                supportFragmentManager.findFragmentById(R.id.exam_quizzes_activity_fl) as ExamQuizzesFragment?
            if (myFragment == null) {
                // The extras bundle itself becomes the fragment's arguments, so these keys must
                // match what the fragment's readArguments reads.
                val fragment = ExamQuizzesFragment.newInstance(it)
                FragmentNavigator.loadFragment(this@ExamQuizzesActivity, R.id.exam_quizzes_activity_fl, fragment)
            }
        }
    }

    companion object Launcher {
        fun start(context: Context, examId: String, examName: String, clearTop: Boolean) {
            var intent = Intent(context, ExamQuizzesActivity::class.java)
            val bundle = Bundle()
            bundle.putString("examId", examId)
            bundle.putString("examName", examName)
            if (clearTop) {
                // Assigning flags replaces any flags already on the intent instead of adding to
                // them.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before initFragment, because exam_quizzes_activity_fl is defined in this
        // layout.
        setContentView(R.layout.exam_quizzes_activity)
        initFragment()
    }
}
