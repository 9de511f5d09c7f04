/*
 * Fetches the blog category tree on an IO thread and copies it into a list the adapter was handed
 * at creation, then refreshes the adapter. The activity and the adapter share both that list and
 * the checked flags on its BlogCategory objects. The apply button walks the tree and returns the
 * checked ids with RESULT_OK. Subscriptions sit in a CompositeDisposable that is cleared in
 * onDestroy.
 */
package com.dornerio.tbapp.android.savedArticlesFilter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.base.ui.activities.BaseActivity
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.misc.BlogCategory
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.repo.repositories.BlogCategoryRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Lets the user pick the blog categories the saved articles are filtered by; the ids of the
 * checked categories (and sub-categories) come back in [EXTRA_CATEGORY_IDS].
 */
class SavedArticlesFilterActivity : BaseActivity(), SavedArticlesFilterAdapter.SavedArticleLoader {

    companion object {
        const val EXTRA_CATEGORY_IDS = "category_ids"
        private const val REQUEST_CODE = 1201

        @JvmStatic
        fun getRequestCode(): Int = REQUEST_CODE
    }

    /**
     * Refilled in place, never replaced, because the adapter holds this same list object.
     */
    private val categories = mutableListOf<BlogCategory>()
    private val disposables = CompositeDisposable()
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_saved_articles_filter)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_actionbar)
        ToolbarUtils.setupToolbar(toolbar, getString(R.string.saved_articles_filter_title), "")
            .setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        recyclerView = findViewById(R.id.saved_articles_filter_rv)
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The list is still empty here; rows appear once loadCategories delivers.
        recyclerView.adapter = SavedArticlesFilterAdapter(this, categories, this)
        findViewById<View>(R.id.saved_articles_filter_apply)?.setOnClickListener { applyFilter() }
        loadCategories()
    }

    /**
     * On error only a toast is shown and the list keeps what it had.
     */
    private fun loadCategories() {
        disposables.add(
            BlogCategoryRepo.getInstance().fetchBlogCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    categories.clear()
                    categories.addAll(list)
                    recyclerView.adapter?.notifyDataSetChanged()
                }, { error ->
                    Toast.makeText(this, NetworkUtils.getErrorMessage(this, error), Toast.LENGTH_LONG).show()
                })
        )
    }

    /**
     * Depth-first, a parent before its children: checked A with unchecked child B and checked
     * child C gives [A, C]. A category with a null id is skipped but its children are still
     * visited. With nothing checked, an empty list is still returned with RESULT_OK.
     */
    private fun applyFilter() {
        val ids = ArrayList<String>()
        fun collect(list: List<BlogCategory>?) {
            list?.forEach { category ->
                if (category.isChecked) category.id?.let { ids.add(it) }
                collect(category.children)
            }
        }
        collect(categories)
        setResult(Activity.RESULT_OK, Intent().putStringArrayListExtra(EXTRA_CATEGORY_IDS, ids))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }
}
