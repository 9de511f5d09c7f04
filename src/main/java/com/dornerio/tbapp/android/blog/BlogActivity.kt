package com.dornerio.tbapp.android.blog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import app.extensions.FragmentNavigator

/**
 * Hosts a single BlogsFragment below a toolbar that carries the blog menu and a title that
 * navigates back.
 */
class BlogActivity : BaseActivity() {

    companion object {

        /**
         * The tab name is passed under the "currentTab" extra, handed on to BlogsFragment as its
         * arguments.
         */
        fun start(context: Context, currentTab: String) {
            val intent = Intent(context, BlogActivity::class.java)
            val extras = Bundle()
            extras.putString("currentTab", currentTab)
            intent.putExtras(extras)
            ContextCompat.startActivity(context, intent, null)
        }
    }

    private fun init() {
        initToolbar()
        initFragment()
    }

    private fun initFragment() {
        val fm = supportFragmentManager
        // The lookup uses the same container id as the one added to, so it skips adding when a
        // fragment already sits in that container.
        if ((fm.findFragmentById(R.id.fragment_container_fl) as BlogsFragment?) == null) {
            val fragment = BlogsFragment()
            fragment.arguments = intent.extras
            FragmentNavigator.addFragment(this, R.id.fragment_container_fl, fragment)
        }
    }

    private fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        toolbar.inflateMenu(com.dornerio.tbapp.ui.R.menu.blog)
        // Clicking the title view returned by setupToolbarTitle acts as back navigation.
        ToolbarUtils.setupToolbarTitle(toolbar, getString(com.dornerio.tbapp.resource_module.R.string.blog_title), "")
                .setOnClickListener { onBackPressed() }
        setSupportActionBar(toolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.blog_activity)
        init()
    }

}
