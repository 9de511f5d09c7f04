package app.coursedetails

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R

/** The "what you got" row of the "About the course" tab; what a bought course gives is fixed in its layout. */
class WhatYouGotViewHolder private constructor(root: android.view.View) : RecyclerView.ViewHolder(root) {

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): WhatYouGotViewHolder =
            WhatYouGotViewHolder(inflater.inflate(R.layout.item_about_course_what_you_got, parent, false))
    }
}
