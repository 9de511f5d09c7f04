/*
 * Hosts the exam videos list screen. start() puts an ExamVideoParams into the launching Intent's
 * extras under "exam_video_params". onCreate then places an ExamVideosListFragment in
 * R.id.container and passes it those same extras as its arguments. createParams builds those
 * params from an exam id for callers of start().
 */
package com.dornerio.tbapp.android.ui.activities.examvideos

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.models.exam.examVideos.models.ExamVideoParams

class ExamVideosListActivity : BaseActivity() {

    private fun init() {
        initFragment()
    }

    private fun initFragment() {
        val bundle = intent.extras
        val transaction = supportFragmentManager.beginTransaction()
        // bundle!! throws if the activity was started without any extras, which start() always
        // supplies.
        transaction.replace(R.id.container, ExamVideosListFragment.newInstance(bundle!!)).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.course_videos_list_activity)
        init()
    }

    companion object Navigator {

        fun start(context: Context, examVideoParams: ExamVideoParams) {
            Intent(context, ExamVideosListActivity::class.java)
                .apply {
                    val bundle = Bundle()
                    bundle.putParcelable("exam_video_params", examVideoParams)
                    putExtras(bundle)
                    context.startActivity(this)

                }
        }

        fun createParams(examId: String): ExamVideoParams {
            val examVideoParams: ExamVideoParams = ExamVideoParams(examId = examId)
            return examVideoParams
        }

    }
}
