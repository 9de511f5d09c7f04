/*
 * Renders the mixed preparation list in a RecyclerView and diffs submitted lists with
 * TargetDiffCallback. Each item's class picks a layout resource id that also serves as the view
 * type. onCreateViewHolder maps that id back to a holder, and onBindViewHolder casts the item to
 * the matching model. Video, view-all and blog holders receive the CourseViewModel, and blog
 * bindings also get a blog client and data store that the adapter creates when such a holder is
 * built.
 */
package privovan

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import api2.BlogClient
import app.goal.state.BlogDataStore
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import nordarel.TargetDiffCallback
import app.testseries.ui2.SectionTitleViewHolder
import app.examscreen.viewholders.BlogPostViewHolder
import app.examscreen.viewholders.VideoViewHolder
import app.examscreen.viewholders.ViewAllViewHolder
import youtube.YoutubeViewedController

class PreparationAdapter(private val viewModel: CourseViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {
    /**
     * Set only in setBlogPostApiAndDialogController, which runs when a blog holder is created. A
     * holder is created before it is bound, so both fields are assigned before the blog branch of
     * onBindViewHolder reads them.
     */
    private lateinit var blogApi: BlogClient
    private lateinit var bottomSheetPresenter: BlogDataStore
    private lateinit var youtubeViewedController : YoutubeViewedController

    init {
        setYoutubeViewedController()
    }

    private fun setBlogPostApiAndDialogController(context: Context){
        blogApi = BlogClient()
        bottomSheetPresenter = BlogDataStore(context)
    }

    private fun setYoutubeViewedController(){
        youtubeViewedController = YoutubeViewedController()
    }

    /**
     * Made public so PreparationItemDecoration can read the model at an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Layout ids are distinct resources, so they work as view types without a separate constant
     * table.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return getItem(position).let {
            when (it) {
                is TestSeriesExploreSectionTitle -> {
                    SectionTitleViewHolder.getLayoutRes()
                }
                is ViewAllModel -> {
                    ViewAllViewHolder.getLayoutId()
                }
                is Video -> {
                    VideoViewHolder.getLayoutId()
                }
                is BlogPost -> {
                    BlogPostViewHolder.getLayoutId()
                }
                else -> {
                    R.layout.exam_quick_access
                }
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The casts hold because each holder was created from the view type of an item of the same
        // class; a holder class not listed here is left unbound.
        when (holder) {
            is ViewAllViewHolder -> {
                holder.bind(item as ViewAllModel)
            }
            is VideoViewHolder -> {
                holder.bind(item as Video)
            }
            is BlogPostViewHolder -> {
                holder.bind(item as BlogPost, bottomSheetPresenter, blogApi)
            }
            is SectionTitleViewHolder -> {
                holder.bind(item as TestSeriesExploreSectionTitle)
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(viewGroup.context)
        val holder: RecyclerView.ViewHolder?
        holder = when (viewType) {
            SectionTitleViewHolder.getLayoutRes() -> {
                SectionTitleViewHolder.create(viewGroup.context, inflater, viewGroup)
            }
            VideoViewHolder.getLayoutId() -> {
                VideoViewHolder.create(
                    inflater,viewGroup,viewModel)
            }
            ViewAllViewHolder.getLayoutId() -> {
                ViewAllViewHolder.create(inflater,viewGroup,viewModel)
            }
            BlogPostViewHolder.getLayoutId() -> {
                // Runs on every blog holder creation, so each new blog holder replaces the client
                // and data store that all blog bindings share.
                setBlogPostApiAndDialogController(viewGroup.context)
                BlogPostViewHolder.create(inflater,viewGroup,viewModel)
            }
            else -> null
        }
        return holder!!
    }
}
