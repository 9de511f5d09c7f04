/*
 * Fetches saved notes and note subjects through a Retrofit service and turns the responses into
 * mixed display lists of subject grids, month headers and note rows. Each public method switches
 * to the IO dispatcher and passes responses to buildNotesList or buildSubjectsAndNotes. Paging
 * keeps state between calls in items, savedNotes, noteIndex and monthsBySubject. A call with
 * offset 0 resets that state, and later pages append to it, so pages must be requested in order.
 */
package app.repo.savednotes

import android.content.res.Resources
import app.api2.SavedItemsApi2
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.savedItems.SavedItemData
import com.dornerio.tbapp.models.savedItems.SavedItemDateTitle
import com.dornerio.tbapp.models.savedItems.SubjectGridItem
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedEntityData
import com.dornerio.tbapp.models.savedQuestions.api.savedItems.SavedLessonSubjectsResponse
import com.dornerio.tbapp.models.PostResponseBody
import com.dornerio.tbapp.models.savedQuestions.postResponse.PostResponseQuestionBody
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.vault.DefaultPageTitle
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SavedDrariRoRepo(private val resources: Resources) : BaseRepo() {
    /**
     * Built from the retrofit instance inherited from BaseRepo.
     */
    private val savedNotesService = retrofit.create(SavedItemsApi2::class.java)
    /**
     * Running position of notes since the last reset; it counts skipped notes too.
     */
    var noteIndex = 0
        private set
    /**
     * Maps a subject id to the month labels that already have a header, so a month seen on an
     * earlier page is not headed again.
     */
    var monthsBySubject = HashMap<String, MutableList<String>>()
    /**
     * The list every build returns; it holds all pages since the last reset, not just the latest
     * one.
     */
    var items: MutableList<Any> = ArrayList()
    var savedNotes: MutableList<Any> = ArrayList()
    /**
     * Notes whose id is in here are left out of both savedNotes and items.
     */
    var savedNoteIds: MutableList<String> = ArrayList()
        private set

    suspend fun getNotesListData(subjectTitle: String, subjectId: String, offSet: Int, limit: Int, parentId: String, subjectName: String): List<Any> =
            withContext(ioDispatcher) {
                val savedNotesData = async {
                    savedNotesService.getSavedNotesList(subjectId, offSet, limit, parentId, "")
                }.await()
                buildNotesList(savedNotesData, subjectId, offSet, subjectName)
            }

    suspend fun getSavedNotesSubject(scrollPosition: String): List<Any> = withContext(ioDispatcher) {
        val notesData = async { savedNotesService.getSavedDrariRoSubjects() }
        // Both requests run concurrently; the recent list asks for the first 10 notes with no
        // subject or parent filter.
        val recentSavedNotesData = async { savedNotesService.getSavedNotesList("", 0, 10, "", "") }
        buildSubjectsAndNotes(notesData.await(), recentSavedNotesData.await())
    }

    suspend fun getDrariRoBySearch(subject: String, query: String, page: Int, limit: Int): List<Any> = withContext(ioDispatcher) {
        val searchResponse = async { savedNotesService.searchSavedNotes(query, page, limit, subject) }
        // Offset 0 means every search discards the pages gathered so far.
        buildNotesList(searchResponse.await(), subject, 0, "")
    }

    private fun buildNotesList(savedNotesData: BaseResponse<SavedEntityData>, subjectId: String, offset: Int, subjectName: String): List<Any> {
        var subTitle = ""
        // Offset 0 starts a fresh list, and the stored months for this subject are cleared so
        // their headers appear again.
        if (offset == 0) {
            if (monthsBySubject.containsKey(subjectId)) {
                monthsBySubject[subjectId] = ArrayList()
            }
            items = ArrayList()
            savedNotes = ArrayList()
            noteIndex = 0
        }

        // Adds every returned note not in savedNoteIds to the raw savedNotes list.
        savedNotesData.data?.savedNotes?.let {
            it.filterNot { note -> savedNoteIds.contains(note.id) }
                    .map { note ->
                        note.title?.let { cleanTitle ->
                            note.title = cleanTitle
                        }
                        savedNotes.add(note)
                    }
        }

        savedNotesData.data?.savedNotes?.let { notesList ->
            for (note in notesList) {
                // Incremented before the skip check, so two pages of 10 notes give indexes 1 to
                // 20.
                noteIndex++
                if (!savedNoteIds.contains(note.id)) {
                    note.savedOn?.let {
                        // Month-year label of the save time, or empty if parsing throws; a note
                        // with no savedOn keeps the previous note's label.
                        subTitle = try {
                            AppUtils.formatDateLocale(AppUtils.parseServerTime(it), "MMM yyyy")
                        } catch (e: Exception) {
                            ""
                        }
                    }
                    // Headers are only made for a non-empty subjectId, so recent notes get none.
                    // Notes in months A, A, B give header A, note, note, header B, note.
                    if (!monthsBySubject.containsKey(subjectId) && subjectId.isNotEmpty()) {
                        monthsBySubject[subjectId] = ArrayList()
                        items.add(SavedItemDateTitle(subTitle))
                        monthsBySubject[subjectId] = monthsBySubject[subjectId]!!.apply { add(subTitle) }
                    } else if (subjectId.isNotEmpty()) {
                        if (!monthsBySubject[subjectId]!!.contains(subTitle)) {
                            items.add(SavedItemDateTitle(subTitle))
                            monthsBySubject[subjectId] = monthsBySubject[subjectId]!!.apply { add(subTitle) }
                        }
                    }
                    val subjectIds = arrayListOf<String>()
                    // Subject ids come from the note's concepts; if none are found, the requested
                    // subjectId is used instead.
                    note.globalConcepts?.map { subject ->
                        subject.subject?.id?.let { subId -> subjectIds.add(subId) }
                    }
                    val savedItem = SavedItemData(note.id
                            ?: "", note.parentDetails?.id ?: "", AppUtils.strip(note.title), note.parentDetails?.subjectTitle
                            ?: "", if (subjectIds.size > 0) subjectIds else arrayListOf(subjectId), subjectName, noteIndex, "Notes", note.parentDetails?.type
                            ?: "")
                    items.add(savedItem)
                }
            }
        }
        return items
    }

    private fun buildSubjectsAndNotes(notesData: SavedLessonSubjectsResponse, recentSavedNotesData: BaseResponse<SavedEntityData>): List<Any> {
        val notesList = mutableListOf<Any>()
        val notesSubjects = SubjectGridParent().apply {
            subjectList = ArrayList()
        }
        var countString: String
        // A subject with count 3 gets the label "3 Notes".
        notesData.data?.subjects?.map {
            countString = "${it.count} Notes"

            notesSubjects.subjectList.add(SubjectGridItem(
                    it.id ?: "",
                    it.title ?: "",
                    countString,
                    "Notes",
                    it.count
            ))
        }

        // The grid is added only when at least one subject came back.
        if (!notesSubjects.subjectList.isNullOrEmpty()) {
            notesList.add(notesSubjects)
        }

        if (recentSavedNotesData.data?.savedNotes?.isNotEmpty() == true) {
            notesList.add(DefaultPageTitle(resources.getString(R.string.recently_saved)))
            // The empty subject id means no month headers, and offset 0 resets the shared paging
            // state.
            notesList.addAll(buildNotesList(recentSavedNotesData, "", 0, ""))
        }

        return notesList
    }

    suspend fun postRemoveSavedNotesId(response: PostResponseQuestionBody): PostResponseBody {
        return withContext(ioDispatcher) {
            // Only the first id in qids is deleted, and an empty qids list throws.
            val responseData = async { savedNotesService.deleteSavedNote(response.qids[0]) }
            responseData.await()
        }
    }
}
