package com.dornerio.tbapp.android.blog.exams

import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.blog.BlogCategoryTabFragment
import exams.ExamsPresenter

/** The blog's exams tab: the exam categories of the blog. */
class BlogExamsFragment : BlogCategoryTabFragment<ExamsPresenter>() {

    override val layoutId: Int = R.layout.fragment_blog_exams

    companion object {
        fun newInstance(): BlogExamsFragment = BlogExamsFragment()
    }
}
