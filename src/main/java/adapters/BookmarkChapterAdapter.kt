/*
 * Keeps the full chapter list and a filtered copy that the RecyclerView actually shows; every
 * position, getItem included, refers to the filtered copy. setChapters and filter both rebuild
 * that copy through applyFilter, so a new chapter list keeps the query already typed.
 */
package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.practise.PracticeChapterViewHolder
import com.dornerio.tbapp.models.misc.BookmarkChapter
import java.util.Locale

/**
 * Rows of the chapters that hold saved questions. [filter] narrows the rows to the chapters whose
 * name contains the query (case-insensitive); an empty query shows them all. Row clicks go to the
 * listener set with [setOnItemClickListener], the row view being the clicked view.
 */
class BookmarkChapterAdapter(private val context: Context) :
    RecyclerView.Adapter<PracticeChapterViewHolder>() {

    private var chapters: ArrayList<BookmarkChapter> = ArrayList()
    private var shownChapters: ArrayList<BookmarkChapter> = ArrayList()
    private var query: String = ""
    private var onItemClickListener: View.OnClickListener? = null

    fun setChapters(chapters: ArrayList<BookmarkChapter>?) {
        this.chapters = chapters ?: ArrayList()
        applyFilter()
    }

    fun setOnItemClickListener(listener: View.OnClickListener?) {
        onItemClickListener = listener
    }

    fun getItem(position: Int): BookmarkChapter = shownChapters[position]

    fun filter(query: String?) {
        // The query is trimmed and a null one becomes empty, so a query of only spaces shows every
        // chapter.
        this.query = query?.trim() ?: ""
        applyFilter()
        notifyDataSetChanged()
    }

    private fun applyFilter() {
        // Both sides are lowercased with the default locale. The query " Alg " becomes "alg" and
        // matches "Algebra", while a chapter with a null name never matches a non-empty query.
        val lowerQuery = query.lowercase(Locale.getDefault())
        shownChapters = if (lowerQuery.isEmpty()) {
            // This makes a copy, so shownChapters never aliases the list handed to setChapters.
            ArrayList(chapters)
        } else {
            chapters.filterTo(ArrayList()) {
                it.chapterName?.lowercase(Locale.getDefault())?.contains(lowerQuery) == true
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PracticeChapterViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.practise_chapter_item, parent, false)
        return PracticeChapterViewHolder(context, view)
    }

    override fun onBindViewHolder(holder: PracticeChapterViewHolder, position: Int) {
        val chapter = shownChapters[position]
        holder.setChapterTag(chapter)
        holder.setClickListener(onItemClickListener)
        // The first and last flags are judged against the filtered rows, so a filter changes which
        // chapter counts as last.
        holder.bindBookmarkChapter(chapter, position == shownChapters.size - 1, position == 0)
    }

    override fun getItemCount(): Int = shownChapters.size
}
