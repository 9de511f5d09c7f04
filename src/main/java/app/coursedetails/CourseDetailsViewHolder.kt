/*
 * Builds the course head row in code, as a vertical LinearLayout holding a title, a description
 * and a nested RecyclerView of pointers. create makes the views and the holder once. The init
 * block attaches a two-column grid and a single pointer adapter, and bind refills the texts and
 * pointers each time the row is reused.
 */
package app.coursedetails

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.course.adapters.ToggleableCourseDetailPointerAdapter
import com.dornerio.tbapp.models.course.aboutTheCourse.CourseDetails

/**
 * The head of the "About the course" tab: the course title, its short description and, when the
 * course has them, its highlight pointers in a two-column grid.
 */
class CourseDetailsViewHolder private constructor(
    root: LinearLayout,
    private val titleTv: TextView,
    private val descriptionTv: TextView,
    private val pointerRv: RecyclerView
) : RecyclerView.ViewHolder(root) {

    /**
     * There is one adapter for each holder, so a recycled row keeps it and only gets a new list.
     */
    private val pointerAdapter = ToggleableCourseDetailPointerAdapter(false)

    init {
        pointerRv.layoutManager = GridLayoutManager(root.context, 2)
        pointerRv.adapter = pointerAdapter
    }

    fun bind(item: CourseDetails) {
        titleTv.text = item.titles
        descriptionTv.text = item.shortDesc
        val pointers = item.pointers
        // A recycled holder may have been hidden for an earlier course, so the grid is set visible
        // again whenever pointers exist.
        if (pointers.isNullOrEmpty()) {
            pointerRv.visibility = android.view.View.GONE
        } else {
            pointerRv.visibility = android.view.View.VISIBLE
            // toList<Any>() makes a new list typed as Any for the adapter, separate from the
            // model's collection.
            pointerAdapter.submitList(pointers.toList<Any>())
        }
    }

    companion object {
        fun create(parent: ViewGroup): CourseDetailsViewHolder {
            val context = parent.context
            // 16 dp in pixels. On a screen with a density of 2.0, this gives 32 px of padding on
            // the left, top and right, and no bottom padding.
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, context.resources.displayMetrics).toInt()
            val root = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                // RecyclerView.LayoutParams are used because this LinearLayout is the item view
                // that the RecyclerView lays out.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(padding, padding, padding, 0)
            }
            val title = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                setTypeface(typeface, Typeface.BOLD)
            }
            val description = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                // Half the padding goes above and below the description, which is 8 dp each way.
                setPadding(0, padding / 2, 0, padding / 2)
            }
            // With nested scrolling disabled, scrolling passes to the outer list instead of the
            // inner grid.
            val pointers = RecyclerView(context).apply { isNestedScrollingEnabled = false }
            root.addView(title, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(description, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            root.addView(pointers, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return CourseDetailsViewHolder(root, title, description, pointers)
        }
    }
}
