/*
 * Lists CytaNoQuestion items for the drawer, each shown with a QuestionViewHolder that uses the
 * CytaNoDrawerViewModel as its click listener. Items are diffed by XDiffCallback, and the language
 * set through setLanguage is passed to each row when it is bound.
 */
package app.cytano.drawer

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.xlist.XDiffCallback
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil

class CytaNoQuestionAdapter(
    private val context: Context,
    private val viewModel: CytaNoDrawerViewModel
) : ListAdapter<Any, RecyclerView.ViewHolder>(XDiffCallback()) {

    private val util = CytaNoQuestionUtil()

    private var language = "en"

    /**
     * Only rows bound after this call use the new language; nothing here tells rows already on
     * screen to update.
     */
    fun setLanguage(language: String) {
        this.language = language
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // Every item maps to the question layout, so onBindViewHolder treats every item as a
        // CytaNoQuestion.
        return when (item) {
            else -> R.layout.course_practice_drawer_question_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is QuestionViewHolder -> holder.bind(viewModel, item as CytaNoQuestion, util, language)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(viewGroup.context)
        return when (type) {
            // The layout id also serves as the view type; any other type gives null, and the
            // non-null assertion then throws.
            R.layout.course_practice_drawer_question_item -> QuestionViewHolder(
                context,
                DataBindingUtil.inflate(inflater, type, viewGroup, false)
            )
            else -> null
        }!!
    }
}
