/*
 * Hosts a single quizzes fragment for one exam category. start packs the exam and category ids and
 * names into intent extras. onCreate inflates the layout and hands those extras, unchanged, to the
 * fragment as its arguments, so the keys written in start are the keys the fragment reads back.
 */
package com.dornerio.tbapp.android.ui.activities.exam.fragments.categoriesquizzes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.extensions.FragmentNavigator
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.exam.fragments.quizzes.ExamQuizzesFragment
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R.id as DoubtIdResources

class CategoriesQuizzesActivity : BaseActivity() {

    companion object {
        /**
         * All four values go in as strings under fixed keys; readArguments in the fragment reads
         * the same four keys, so renaming one here means renaming it there too.
         */
        fun start(context: Context, examId: String, examName: String, categoryId: String, categoryName: String) {
            val intent = Intent(context, CategoriesQuizzesActivity::class.java)
            val bundle = Bundle()
            bundle.putString("examId", examId)
            bundle.putString("categoryId", categoryId)
            bundle.putString("categoryName", categoryName)
            bundle.putString("examName", examName)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    private fun initFragment() {
        val bundle = intent.extras
        if (bundle != null) {
            // After a configuration change the FragmentManager restores the fragment into the
            // container, so a new one is created only when none is found there; without extras
            // nothing is loaded.
            val fragment = supportFragmentManager.findFragmentById(R.id.categories_fragment_container_fl) as? CategoriesQuizzesFragment
            if (fragment == null) {
                val categoryQuizzesFragment = CategoriesQuizzesFragment.newInstance(bundle)
                FragmentNavigator.loadFragment(
                    this,
                    R.id.categories_fragment_container_fl,
                    categoryQuizzesFragment
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exam_categories_quizzes_activity)
        initFragment()
    }
}
