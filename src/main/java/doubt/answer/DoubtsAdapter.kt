/*
 * Fills a RecyclerView from a list of doubt items, diffed by DoubtsDiffCallback, and gives each
 * item one of two row kinds: a full doubt row, or a draft-style row for similar doubts. Layout
 * resource ids double as view type ints, so getItemViewType and onCreateViewHolder must agree on
 * them. The constructor flags and goal details pass unchanged to every full doubt row, and one
 * lazily created repository is shared by all of those rows.
 */
package doubt.answer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubts.item.DoubtItemViewHolder
import app.doubts.item.DraftDoubtViewHolder
import com.dornerio.tbapp.base_doubt.R
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.repo.repositories.DoubtRepository

/*
 * Adapter class for displaying doubts
 */
class DoubtsAdapter(
    private val fragmentManager: FragmentManager,
    private val entityType: String?,
    private val showActions: Boolean,
    private val showSaveOption: Boolean,
    private val goalId: String,
    private val goalName: String,
    private val screen: String,
    private val answerWritingCategory: String,
    private val oneOnOneDoubtClicked: (DoubtItemViewType) -> Unit
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DoubtsDiffCallback()) {
    /**
     * Set in onCreateViewHolder, which RecyclerView always calls before binding a holder, so
     * onBindViewHolder can read it without the lateinit check.
     */
    private lateinit var doubtsRepo: DoubtRepository

    private fun ensureRepo() {
        if (!::doubtsRepo.isInitialized) {
            doubtsRepo = DoubtRepository()
        }
    }

    /*
     * View type of an item, based on whether it is a similar doubt
     */
    override fun getItemViewType(position: Int): Int {
        // Every item must be a DoubtItemViewType because of the cast, and only isSimilarDoubt ==
        // true selects the draft layout; false or null selects doubt_item.
        val item = getItem(position)
        return when {
            (item as DoubtItemViewType).isSimilarDoubt == true -> R.layout.draft_doubt_item
            else -> R.layout.doubt_item
        }
    }

    /*
     * Binds the item to its ViewHolder, depending on the holder type.
     * */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Holders of any other type are left unbound.
        when (holder) {
            is DoubtItemViewHolder -> holder.bind(item as DoubtItemViewType, doubtsRepo, oneOnOneDoubtClicked)
            is DraftDoubtViewHolder -> holder.bind(item as DoubtItemViewType)
        }
    }

    /*
     * Creates the ViewHolder for the given view type
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Created only once, so every doubt row gets the same repository instance.
        ensureRepo()
        return when (viewType) {
            R.layout.doubt_item ->
                DoubtItemViewHolder.create(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    isAnswerMode = false,
                    isFeedView = showActions,
                    isReadOnly = showSaveOption,
                    goalId = goalId,
                    goalName = goalName,
                    screen = screen,
                    answerWritingCategory = answerWritingCategory
                )
            // Similar-doubt rows receive only the entity type; any view type not matched here
            // throws through the !! below.
            R.layout.draft_doubt_item ->
                DraftDoubtViewHolder.inflate(
                    layoutInflater,
                    parent,
                    fragmentManager,
                    entityType
                )
            else -> null
        }!!
    }
}
