package com.dornerio.tbapp.android.blog.drariRo

import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogCategoryTabFragment
import drariro.DrariRoPresenter

/** The blog's study notes tab: the study-notes categories of the blog. */
class BlogDrariRoFragment : BlogCategoryTabFragment<DrariRoPresenter>() {

    override val layoutId: Int = R.layout.fragment_blog_study_notes

    companion object {
        fun newInstance(): BlogDrariRoFragment = BlogDrariRoFragment()
    }
}
