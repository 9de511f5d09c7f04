/*
 * Tells DiffUtil when two list entries stand for the same row and whether that row must be
 * redrawn. Items of different classes never match. Most single-instance row types match any other
 * instance of their class. Section titles match by their resolved title text, and Target rows
 * never match.
 */
package app.onboarding.examcategories

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.BackViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.EnrolledSuperGroupsViewType
import com.dornerio.tbapp.models.exam.examSelection.viewTypes.ExamSearchViewType
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.models.targetFamilyResponse.ExamSubTitleViewType
import com.dornerio.tbapp.models.targetFamilyResponse.ExamTitleViewType
import com.dornerio.tbapp.models.viewType.SectionTitleViewType2

/**
 * The context is needed only to resolve SectionTitleViewType2 titles for comparison.
 */
class ExamCategoryDiffCallback(private val context: Context) : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

                // For these header-style types, any two instances count as the same row. A list
                // holding one of each therefore keeps its rows in place across updates.
                return when {
                        oldItem is BackViewType && newItem is BackViewType -> {
                                true
                        }
                        oldItem is ExamTitleViewType && newItem is ExamTitleViewType -> {
                                true
                        }
                        oldItem is ExamSubTitleViewType && newItem is ExamSubTitleViewType -> {
                                true
                        }
                        oldItem is ExamSearchViewType && newItem is ExamSearchViewType -> {
                                true
                        }
                        oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> {
                                // Titles are compared as resolved strings, so two titles with the
                                // same text count as one row.
                                oldItem.getTitle(context) == newItem.getTitle(context)
                        }
                        oldItem is Target && newItem is Target -> {
                                // Target rows never match. Every update therefore reports each
                                // Target as removed and re-inserted, rather than as moved or
                                // changed.
                                false
                        }
                        oldItem is EnrolledSuperGroupsViewType && newItem is EnrolledSuperGroupsViewType -> {
                                true
                        }
                        oldItem is TargetGroupItemsViewType && newItem is TargetGroupItemsViewType -> {
                                true
                        }
                        else -> false
                }
        }

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
                // DiffUtil calls this only after areItemsTheSame has returned true for the pair.
                // The Target branch here is therefore never reached.
                return when {
                        oldItem is BackViewType && newItem is BackViewType -> {
                                true
                        }
                        oldItem is ExamTitleViewType && newItem is ExamTitleViewType -> {
                                true
                        }
                        oldItem is ExamSubTitleViewType && newItem is ExamSubTitleViewType -> {
                                true
                        }
                        oldItem is ExamSearchViewType && newItem is ExamSearchViewType -> {
                                true
                        }
                        oldItem is SectionTitleViewType2 && newItem is SectionTitleViewType2 -> {
                                // For these two types, equals decides whether the row is rebound.
                                oldItem == newItem
                        }
                        oldItem is Target && newItem is Target -> {
                                false
                        }
                        oldItem is EnrolledSuperGroupsViewType && newItem is EnrolledSuperGroupsViewType -> {
                                oldItem == newItem
                        }
                        oldItem is TargetGroupItemsViewType && newItem is TargetGroupItemsViewType -> {
                               // A TargetGroupItemsViewType row is never reported as changed. Its
                               // view is not rebound by a diff, even when its lists differ.
                               true
                        }
                        else -> false
                }
        }
}
