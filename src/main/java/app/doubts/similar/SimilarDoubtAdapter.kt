/*
 * Shows a mixed list of doubt, saved-question and heading items in a RecyclerView and diffs
 * updates with SimilarDoubtDiffCallback. getItemViewType maps each item's class to an integer
 * type. onCreateViewHolder builds a holder for that type, and onBindViewHolder binds the item
 * according to the holder's class. One DoubtRepository is created lazily when the first holder is
 * built, and it is passed to the doubt and saved-question holders on every bind.
 */
package app.doubts.similar

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubt.ui.HeadingViewHolder
import app.doubts.item.DraftDoubtViewHolder
import com.dornerio.tbapp.models.savedQuestions.api.SavedQuestionListData
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.models.viewType.HeadingItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository

class SimilarDoubtAdapter(
    private val similarDoubtSharedViewModel: SimilarDoubtSharedViewModel,
    private val fragment: FragmentManager,
    private val isSimilarDoubtEnabled: Boolean
) : ListAdapter<Any, RecyclerView.ViewHolder>(SimilarDoubtDiffCallback()) {

    private lateinit var doubtsRepo: DoubtRepository

    private val viewTypeSavedQuestion = 1
    private val viewTypeDoubt = 2
    private val viewTypeHeading = 3
    private val viewTypeSimilarDoubt = 4

    /**
     * Creates the repository only once, so every holder binds against the same instance.
     */
    private fun initDoubtsRepo() {
        if(!this::doubtsRepo.isInitialized) {
            doubtsRepo = DoubtRepository()
        }
    }

    /**
     * Made public so SimilarDoubtItemDecoration can read an item by adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Example: a DoubtItemViewType with isSimilarDoubt true gives 4, and one with false or null
     * gives 2. An item of any unlisted class gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if(item is DoubtItemViewType) {
            return if(item.isSimilarDoubt == true) viewTypeSimilarDoubt else viewTypeDoubt
        }
        if(item is SavedQuestionListData) {
            return viewTypeSavedQuestion
        }
        if(item is HeadingItemViewType) return viewTypeHeading
        else return -1
    }

    /**
     * Binding works by holder class, so each cast relies on onCreateViewHolder having built the
     * holder for this position's type; a mismatch throws ClassCastException. doubtsRepo is already
     * set here because creation always precedes binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(holder) {
            is SimilarDoubtViewHolder -> {
                holder.bind(getItem(position) as DoubtItemViewType, doubtsRepo)
            }
            is SavedQuestionViewHolder -> {
                holder.bind(getItem(position) as SavedQuestionListData, doubtsRepo)
            }
            is HeadingViewHolder -> {
                holder.bindHeading(getItem(position) as HeadingItemViewType)
            }
            is DraftDoubtViewHolder -> {
                holder.bind(getItem(position) as DoubtItemViewType)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        initDoubtsRepo()
        val inflater = LayoutInflater.from(parent.context)

        // Type 4 gets a DraftDoubtViewHolder and type 2 a SimilarDoubtViewHolder. An unknown type
        // such as -1 yields null, and the trailing !! then throws NullPointerException.
        return when(viewType) {
            viewTypeDoubt -> SimilarDoubtViewHolder.create(inflater, parent, fragment, similarDoubtSharedViewModel, isSimilarDoubtEnabled)
            viewTypeSavedQuestion -> SavedQuestionViewHolder.create(inflater, parent, fragment, similarDoubtSharedViewModel, isSimilarDoubtEnabled)
            viewTypeHeading -> HeadingViewHolder.create(parent, inflater)
            viewTypeSimilarDoubt -> DraftDoubtViewHolder.inflate(inflater, parent, fragment)
            else -> null
        }!!
    }

}
