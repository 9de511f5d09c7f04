/*
 * Tells a RecyclerView list adapter whether two entries of the mixed test-analysis list are the
 * same row and, if so, whether that row must be rebound. Both methods match on the pair's runtime
 * types, and any pair of different or unlisted types is a different item. DiffUtil calls
 * areContentsTheSame only for pairs that areItemsTheSame accepted, so the two methods together
 * decide between keeping a row, rebinding it, or removing and inserting it.
 */
package app.testanalysis.adapter

import androidx.recyclerview.widget.DiffUtil
import com.dornerio.tbapp.models.doubts.DoubtsOnAnalysisResultInformation
import com.dornerio.tbapp.models.doubts.DoubtsResponseOnAnalysis
import com.dornerio.tbapp.models.passes.models.TalneVikPitchItem
import com.dornerio.tbapp.models.tests.analysis2.AttemptsChipsData
import com.dornerio.tbapp.models.tests.analysis2.DownloadTestAnalysisData
import com.dornerio.tbapp.models.tests.analysis2.HeadingItem
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import com.dornerio.tbapp.models.tests.analysis2.SelectPitchCourse
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2DiscussionItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2EditorNotesItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RankPredictorItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2RatingItem
import com.dornerio.tbapp.models.tests.analysis2.TestAnalysis2SingleAttemptQuickStatusItem
import com.dornerio.tbapp.models.tests.analysis2.compareGraph.CompareGraphItem
import com.dornerio.tbapp.models.tests.analysis2.sectionalSummary.SectionalSummaryData
import com.dornerio.tbapp.models.tests.analysis2.strengths_weaknesses.StrengthsAndWeaknessesItem

class TestAnalysisDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {

        when {
            // Identity and content use the same rank-and-score test, so a changed rank or score
            // makes DiffUtil remove the row and insert a new one rather than rebind it.
            oldItem is TestAnalysis2SingleAttemptQuickStatusItem && newItem is TestAnalysis2SingleAttemptQuickStatusItem -> {
                return (oldItem.securedRank == newItem.securedRank) && (oldItem.scoreSecured == newItem.scoreSecured)
            }

            oldItem is SectionalSummaryData && newItem is SectionalSummaryData -> {
                return (oldItem.listOfItems == newItem.listOfItems)
            }

            oldItem is TestAnalysis2EditorNotesItem && newItem is TestAnalysis2EditorNotesItem -> {
                return (oldItem.notes == newItem.notes)
            }

            oldItem is SelectPitchCourse && newItem is SelectPitchCourse -> {
                return (oldItem.premiumClasses == newItem.premiumClasses)
            }

            oldItem is TestAnalysis2DiscussionItem && newItem is TestAnalysis2DiscussionItem -> {
                // Only the discussion's duration identifies it; two discussions with equal
                // durations count as the same item.
                return (oldItem.testDiscussion.duration == newItem.testDiscussion.duration)
            }

            oldItem is StrengthsAndWeaknessesItem && newItem is StrengthsAndWeaknessesItem -> {
                return (oldItem.tagsHashMap == newItem.tagsHashMap)
            }

            oldItem is HeadingItem && newItem is HeadingItem -> {
                // This compares text, not references, so two equal titles held in different String
                // instances count as the same item.
                return (oldItem.title == newItem.title)
            }

            oldItem is TestAnalysis2RankPredictorItem && newItem is TestAnalysis2RankPredictorItem -> {
                // maxMarks alone is the identity. For example, old max 200 and min 50 against new
                // max 200 and min 60 is the same item, and the content check then sees the
                // minMarks change and rebinds the row.
                return oldItem.maxMarks == newItem.maxMarks
            }

            oldItem is TestAnalysis2RatingItem && newItem is TestAnalysis2RatingItem -> {
                // Any two rating items, and also the reattempt, attempts-chip and pitch items
                // below, count as one item, so their content check alone decides whether to
                // rebind.
                return true
            }

            oldItem is CompareGraphItem && newItem is CompareGraphItem -> {
                // Identity uses the class's equals, but the content check compares only sectionId,
                // maxMarks and scrollToPosition.
                return oldItem == newItem
            }

            oldItem is DoubtsOnAnalysisResultInformation && newItem is DoubtsOnAnalysisResultInformation -> {
                // Doubts entries are never the same item, so every update removes and reinserts
                // them, and areContentsTheSame is never reached for them.
                return false
            }

            oldItem is DoubtsResponseOnAnalysis && newItem is DoubtsResponseOnAnalysis -> {
                return false
            }

            oldItem is DownloadTestAnalysisData && newItem is DownloadTestAnalysisData -> {
                // Identity uses full equals, and the content check then looks only at url.
                return oldItem == newItem
            }

            oldItem is ReattemptTestCardItem && newItem is ReattemptTestCardItem -> {
                return true
            }

            oldItem is AttemptsChipsData && newItem is AttemptsChipsData -> {
                return true
            }

            oldItem is TalneVikPitchItem && newItem is TalneVikPitchItem -> {
                return true
            }
        }
        // Reached for pairs of different types, or a type not listed above; such pairs are always
        // different items.
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        when {
            oldItem is TestAnalysis2SingleAttemptQuickStatusItem && newItem is TestAnalysis2SingleAttemptQuickStatusItem -> {
                return (oldItem.securedRank == newItem.securedRank) && (oldItem.scoreSecured == newItem.scoreSecured)
            }

            oldItem is SectionalSummaryData && newItem is SectionalSummaryData -> {
                return (oldItem.listOfItems == newItem.listOfItems)
            }

            oldItem is TestAnalysis2EditorNotesItem && newItem is TestAnalysis2EditorNotesItem -> {
                return (oldItem.notes == newItem.notes)
            }

            oldItem is SelectPitchCourse && newItem is SelectPitchCourse -> {
                return (oldItem.premiumClasses == newItem.premiumClasses)
            }

            oldItem is TestAnalysis2DiscussionItem && newItem is TestAnalysis2DiscussionItem -> {
                return (oldItem.testDiscussion.duration == newItem.testDiscussion.duration)
            }

            oldItem is StrengthsAndWeaknessesItem && newItem is StrengthsAndWeaknessesItem -> {
                return (oldItem.tagsHashMap == newItem.tagsHashMap)
            }

            oldItem is HeadingItem && newItem is HeadingItem -> {
                return (oldItem.title == newItem.title)
            }

            oldItem is TestAnalysis2RankPredictorItem && newItem is TestAnalysis2RankPredictorItem -> {
                // Adds minMarks to the maxMarks identity, so a change in either bound makes the
                // row rebind.
                return oldItem.maxMarks == newItem.maxMarks && oldItem.minMarks == newItem.minMarks
            }

            oldItem is TestAnalysis2RatingItem && newItem is TestAnalysis2RatingItem -> {
                return true
            }

            oldItem is CompareGraphItem && newItem is CompareGraphItem -> {
                // Fields outside these three are not checked, so a change in another field alone
                // leaves the row unbound.
                return oldItem.sectionId == newItem.sectionId &&
                    oldItem.maxMarks == newItem.maxMarks && oldItem.scrollToPosition == newItem.scrollToPosition
            }

            oldItem is DoubtsOnAnalysisResultInformation && newItem is DoubtsOnAnalysisResultInformation -> {
                return false
            }

            oldItem is DoubtsResponseOnAnalysis && newItem is DoubtsResponseOnAnalysis -> {
                return false
            }

            oldItem is DownloadTestAnalysisData && newItem is DownloadTestAnalysisData -> {
                return oldItem.url == newItem.url
            }

            oldItem is ReattemptTestCardItem && newItem is ReattemptTestCardItem -> {
                return (oldItem == newItem)
            }

            oldItem is AttemptsChipsData && newItem is AttemptsChipsData -> {
                // Both lists are turned into arrays and compared with contentEquals, and its result is used as
                // is.
                return oldItem.attemptsList.toTypedArray().contentEquals(newItem.attemptsList.toTypedArray())
            }

            oldItem is TalneVikPitchItem && newItem is TalneVikPitchItem -> {
                return (oldItem == newItem)
            }

            else -> {
                // Types with no branch always report changed content, so they are rebound whenever
                // DiffUtil asks.
                return false
            }
        }
    }
}
