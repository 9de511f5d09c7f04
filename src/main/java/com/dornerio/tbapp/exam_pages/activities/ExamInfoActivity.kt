/*
 * Hosts ExamInfoAndUpdatesFragment for one target slug, started through start(), which packs the
 * slug and an optional child page into the intent. onCreate reads those extras back, adds the
 * fragment only on first creation, and when a child page was requested asks the new fragment to
 * open it straight away.
 */
package com.dornerio.tbapp.exam_pages.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.exam_pages.R
import com.dornerio.tbapp.exam_pages.fragments.ExamInfoAndUpdatesFragment
import app.extensions.FragmentNavigator

class ExamInfoActivity : BaseActivity() {

    private var slug: String? = null
    private var childPage: String? = null

    companion object {
        /**
         * The extra keys here must match the ones read in loadIntentExtras; a null childPage means
         * no child page is opened.
         */
        fun start(context: Context, slug: String, childPage: String?) {
            val intent = Intent(context, ExamInfoActivity::class.java)
            intent.putExtra("target_slug", slug)
            intent.putExtra("childPage", childPage)
            context.startActivity(intent)
        }
    }

    fun loadIntentExtras() {
        slug = intent.getStringExtra("target_slug")
        childPage = intent.getStringExtra("childPage")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_exam_info)
        loadIntentExtras()
        // On recreation the fragment manager restores the earlier fragment itself, so nothing new
        // is built; a missing slug also yields null and nothing is added.
        val newInstance = if (savedInstanceState == null) slug?.let { ExamInfoAndUpdatesFragment.newInstance(it) } else null
        newInstance?.let {
            FragmentNavigator.addFragment(
                this,
                R.id.fragmentContainer,
                it,
                "ExamInfoAndUpdatesFragment"
            )
        }

        // newInstance is non-null only on first creation, so the child page is not reopened after
        // recreation; the title joins both parts, e.g. slug "abc" and page "salary" give "abc -
        // salary".
        if (childPage != null && slug != null && newInstance!=null){
            newInstance.openChildPagesFragment(slug!!,childPage!!,"$slug - $childPage")
        }
    }
}
