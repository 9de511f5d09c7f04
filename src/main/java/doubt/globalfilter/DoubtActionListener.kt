/*
 * Four callbacks that a subject-and-chapter filter list raises for its items.
 * GlobalFilterViewModel answers each one with a repo selection change and then posts the updated
 * list.
 */
package doubt.globalfilter

import com.dornerio.tbapp.models.dnd.DoubtChapterItem
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem

interface DoubtActionListener {

    fun onSubjectClicked(subjectItem: DoubtSubjectItem)

    fun onChapterClicked(chapterItem: DoubtChapterItem, doubtSubjectItem: DoubtSubjectItem)

    fun onChapterSubjectSelected(chapterItem: DoubtChapterItem, doubtSubjectItem: DoubtSubjectItem)

    fun onSubjectSelected(subjectItem: DoubtSubjectItem)

}
