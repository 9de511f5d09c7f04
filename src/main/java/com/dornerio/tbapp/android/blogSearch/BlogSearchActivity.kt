/*
 * Hosts the blog search screen: onCreate inflates the layout, turns the toolbar icon into a back
 * button, then attaches a BlogSearchFragment and builds a BlogCommonPresenter from this activity,
 * a new BlogRepository2 and that fragment. The fragment is added only when the container holds
 * none, so after recreation the restored fragment is reused and only the presenter is rebuilt.
 */
package com.dornerio.tbapp.android.blogSearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import blog.BlogCommonPresenter
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.doubt.R.id.frameLayout
import com.dornerio.tbapp.repo.repositories.BlogRepository2
import com.dornerio.tbapp.ui.R
import app.extensions.FragmentNavigator

class BlogSearchActivity : BaseActivity() {

    private lateinit var presenter: BlogCommonPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_blog_search)
        setupViews()
    }

    private fun setupViews() {
        initToolbar()
        initFragment()
    }

    private fun initToolbar() {
        findViewById<ImageView>(R.id.toolbar_navigation_iv)
            .setImageResource(com.dornerio.tbapp.resource_module.R.drawable.ic_menu_back)
        findViewById<ImageView>(R.id.toolbar_navigation_iv).setOnClickListener { onBackPressed() }
    }

    private fun initFragment() {
        // Checking the container first keeps a restored fragment from being added a second time
        // after recreation.
        var fragment: BlogSearchFragment? =
            supportFragmentManager.findFragmentById(frameLayout) as BlogSearchFragment?
        if (fragment == null) {
            // start() puts no extras on its intent, so on that path this bundle is null.
            fragment = BlogSearchFragment.newInstance(intent.extras)
            FragmentNavigator.addFragment(this, frameLayout, fragment)
        }
        presenter =
            BlogCommonPresenter(this, BlogRepository2(), fragment)
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, BlogSearchActivity::class.java))
        }
    }
}
