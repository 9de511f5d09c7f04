/*
 * Tells a ListAdapter how to diff a mixed list of saved-question rows: subject lists, single
 * subjects, questions and date headers. areItemsTheSame matches only two items of the same one of
 * these four types, using equals. areContentsTheSame then compares chosen fields per type.
 */
package saved.questions

import androidx.recyclerview.widget.DiffUtil

import com.dornerio.tbapp.models.savedQuestions.SavedQuestionsSubjectList
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionData
import com.dornerio.tbapp.models.savedQuestions.SavedSubjectQuestionDate
import com.dornerio.tbapp.models.savedQuestions.Subject

class SavedItemDiffCallback : DiffUtil.ItemCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SavedQuestionsSubjectList && newItem is SavedQuestionsSubjectList) {
            return oldItem == newItem
        }
        if (oldItem is Subject && newItem is Subject) {
            return oldItem == newItem
        }
        if (oldItem is SavedSubjectQuestionData && newItem is SavedSubjectQuestionData) {
            return oldItem == newItem
        }
        if (oldItem is SavedSubjectQuestionDate && newItem is SavedSubjectQuestionDate) {
            return oldItem == newItem
        }
        // Items of different or unlisted types are never the same item, so the adapter treats them
        // as a removal plus an insertion.
        return false
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is SavedQuestionsSubjectList && newItem is SavedQuestionsSubjectList) {
            // Same-sized lists are compared subject by subject on their counts
            if (oldItem.subjectList.size == newItem.subjectList.size) {
                oldItem.subjectList.forEachIndexed { index, subject ->
                    if (subject.count != newItem.subjectList[index].count) {
                        return false
                    }
                }
            }
            // Lists of different size always differ; for example, counts [3, 5] against [3, 5]
            // give true, while [3] against [3, 4] give false.
            return !(oldItem.subjectList.size != newItem.subjectList.size)
        }

        if (oldItem is Subject && newItem is Subject) {
            // A subject is unchanged only if both its id and count match.
            return !(oldItem.id != newItem.id || oldItem.count != newItem.count)
        }
        if (oldItem is SavedSubjectQuestionData && newItem is SavedSubjectQuestionData) {
            // Question rows are compared on qid alone, so changes to other fields do not trigger a
            // rebind.
            return oldItem.qid == newItem.qid
        }
        if (oldItem is SavedSubjectQuestionDate && newItem is SavedSubjectQuestionDate) {
            // Date headers are compared on their date value only.
            return oldItem.date == newItem.date
        }
        return false
    }
}
