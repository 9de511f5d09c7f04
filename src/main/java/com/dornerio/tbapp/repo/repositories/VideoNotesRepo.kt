/*
 * Keeps each course module's video notes in a local database and syncs them with the server in
 * both directions. Fetched server notes are merged into the stored notes by comparing counts and
 * types, and each note's noteId is rewritten to match its position in the list. Local add, update
 * and delete calls store an offline flag with the change, and the post path uploads pending images
 * before it builds the request body. Two in-memory lists hold state between calls: one is the last
 * snapshot of notes shown to the caller, and the other collects saved notes across pages.
 */
package com.dornerio.tbapp.repo.repositories

import android.text.TextUtils
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.courseVideo.notes.models.AddNotesItem
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.GetUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.GetUserModuleNotesResponse.Note as RemoteNote
import com.dornerio.tbapp.models.courseVideo.notes.models.PostNoteList
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModuleNotesBody
import com.dornerio.tbapp.models.courseVideo.notes.models.PostUserModulesResponse.PostUserModuleNotesResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.UploadImageResponse
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes
import com.dornerio.tbapp.models.vault.savedNotes.SavedNotes
import com.dornerio.tbapp.network.BaseRepo
import app.testresponses.NotesDao
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import app.goal.state.AppPrefs
import utils.ImageMapper

class VideoNotesRepo : BaseRepo() {

    private val apiService = StudentsRepo()
    /**
     * Both the database instance and its DAO are asserted non-null, so constructing this class
     * throws if the database has not been set up yet.
     */
    private var notesDao: NotesDao = AppDatabase.instance!!.notesDao!!
    /**
     * Holds the last note list given to the caller. replaceNotesList fills it, and hasNotesChanged
     * compares against it and then replaces it.
     */
    private var currentNotes = mutableListOf<Any>()
    /**
     * Collects saved notes across every page request and is never cleared, so each call returns
     * the growing total.
     */
    private val savedStudentNotes = mutableListOf<Any>()


    /**
     * Get Notes from server
     */

    suspend fun getUserModuleNotes(moduleSlug: String) = withContext(getIoDispatcher()) {
        // The database update waits on this fetch, so a network failure is thrown out of the call
        // and nothing is written.
        val apiResponse = async { apiService.getUserModuleNotes(moduleSlug) }
        async {
            parseResponseAndUpdateDb(apiResponse.await(), moduleSlug)
        }.await()
    }


    /**
     *  If note has same data
     */

    private fun isNoteSame(notes: MutableList<Note>, note: Note): Boolean {
        // The stored note at the incoming note's position is the one compared. Callers must check
        // the index first.
        val noteFromServer = notes[note.noteId]
        var isNoteSame = false
        // Matching types are required. Text notes must also have equal text, while any two image
        // notes count as the same. For example, text "a" against stored text "b" gives false.
        if (note.type == noteFromServer.type) {
            isNoteSame = note.type == "text" && note.text == noteFromServer.text
            if (note.type == "image") {
                isNoteSame = true
            }
        }
        return isNoteSame
    }


    private suspend fun parseResponseAndUpdateDb(
        response: GetUserModuleNotesResponse,
        moduleSlug: String
    ): Boolean {
        val notes = response.data.moduleNotes.note
        return updateDbNotes(notes, moduleSlug)
    }

    private suspend fun updateDbNotes(
        notes: MutableList<RemoteNote>?,
        moduleSlug: String
    ): Boolean {
        val notesFromDb = getNotesFromDB(moduleSlug)
        var crudStatus = false
        // The number of stored notes chooses the merge strategy below. For example, 2 stored and 3
        // from the server rebuilds everything, 3 and 3 merges by index, and 4 and 3 returns false
        // without saving.
        val savedNotesFromDB = notesFromDb.notes.size

        val newList = mutableListOf<Note>()
        if (notes != null) {
            val notesFromApi = notes.size
            // When the server has more notes than the database, every local note is rebuilt from
            // the server, which drops local image paths and the offline flag; when it has fewer,
            // the local notes (added here and not yet posted) are kept as they are.
            if (savedNotesFromDB < notesFromApi) {
                crudStatus = true
                notes.forEach { aNote ->
                    newList.add(
                        this.toLocalNote(
                            aNote
                        )
                    )
                }
            } else if (savedNotesFromDB == notesFromApi) {
                // Pairs stored and server notes by position, so merging assumes both lists keep
                // the same order.
                notesFromDb.notes.forEachIndexed { index, aNote ->
                    val noteRemote = notes[index]
                    val updatedNote =
                        mergeNote(aNote, noteRemote)
                    if (updatedNote != aNote) {
                        crudStatus = true
                    }
                    newList.add(updatedNote)
                }
            } else {
                // Nothing is written in this branch, and a null server list likewise leaves the
                // database untouched and returns false.
                return crudStatus
            }
            // reindex notes
            newList.forEachIndexed { i, localNote ->
                localNote.noteId = i
            }
            // Each sync replaces the whole stored Notes row for the module with the rebuilt list.
            val saveNotes = Notes(moduleSlug, newList, "", false)
            notesDao.saveNotes(saveNotes)
        }

        return crudStatus
    }


    private fun mergeNote(
        oldNote: Note,
        apiNote: RemoteNote
    ): Note {
        var newNote = oldNote
        // A type change replaces the note with a fresh copy built from the server. Otherwise the
        // stored note is changed in place and that same object is returned.
        if (oldNote.type != apiNote.type) {
            newNote = this.toLocalNote(
                apiNote
            )
        } else if (oldNote.type == "text") {

            if (oldNote.text != apiNote.value) {
                oldNote.text = apiNote.value
            }
        } else {
            if (oldNote.imageUrl != apiNote.value) {
                oldNote.imageUrl = apiNote.value
                // The cached local file is deleted when the server image url changes, so the image
                // is fetched again later. The offline path is asserted non-null here.
                ImageMapper.deleteImage(oldNote.offlineImagePath!!)
                oldNote.offlineImagePath = ""
            }
        }

        return newNote
    }

    private fun toLocalNote(
        noteFromServer: RemoteNote
    ): Note {
        // The noteId of 0 is a placeholder that the reindex step overwrites. The server value goes
        // into the text slot for text notes and into the image-url slot for any other type, and
        // the remaining fields start empty.
        val note: Note = if (noteFromServer.type == "text") {
            Note(
                0,
                noteFromServer.type,
                "",
                "",
                noteFromServer.value,
                "",
                ""
            )
        } else {
            Note(
                0,
                noteFromServer.type,
                "",
                noteFromServer.value,
                "",
                "",
                ""
            )
        }

        return note
    }


    private fun hasNotesChanged(notes: Notes): Boolean {
        val notesFromList: List<Note> =
            this.currentNotes.filterIsInstance<Note>()
        var dataChanged = false
        val updateNotes: MutableList<Note> = notes.notes
        // When the sizes differ, the lists count as changed without an element check. For example,
        // a snapshot of 2 notes against 3 stored notes gives true.
        if (notesFromList.size < updateNotes.size || notesFromList.size > updateNotes.size) {
            dataChanged = true
        } else {
            this.currentNotes.forEachIndexed { i, note ->
                // match with current list
                if (note != updateNotes[i]) {
                    dataChanged = true
                }
            }
        }

        // The snapshot is replaced even when nothing changed, so a second call with the same data
        // returns false.
        this.currentNotes.clear()
        this.currentNotes.addAll(updateNotes)

        return dataChanged
    }

    /**
     * Returns the stored notes of a module, or an empty set of notes
     */

    suspend fun getNotesFromDB(moduleSlug: String): Notes {
        // A missing row yields an empty Notes object that is not saved until a later write.
        return notesDao.getNotes(moduleSlug) ?: Notes(moduleSlug, mutableListOf(), "", false)
    }

    suspend fun getOfflineUserModuleNotes(moduleSlug: String):MutableList<Any> = withContext(getIoDispatcher()) {
        val notes = async {
            getNotesFromDB(moduleSlug)
        }.await()
        return@withContext replaceNotesList(notes)
    }

    private fun replaceNotesList(notes: Notes):MutableList<Any> {
        currentNotes.clear()
        val notesList= mutableListOf<Any>()
        notesList.addAll(notes.notes)
        currentNotes.addAll(notesList)
        // The add-item entry is appended only after real notes and never enters the snapshot. For
        // example, 2 stored notes give a 3-item list, and 0 notes give an empty list.
        if (notesList.isNotEmpty()) {
            notesList.add(AddNotesItem())
        }
        return notesList
    }

    suspend fun isNoteUpdated(moduleSlug: String): Boolean = withContext(getIoDispatcher()) {
        val notes = async {
            getNotesFromDB(moduleSlug)
        }.await()
        return@withContext hasNotesChanged(notes)
    }

    suspend fun getModuleIdList():ArrayList<String> {
        val photosList = ArrayList<String>()
        val notesDB = notesDao.getAllNotes()
        // Collects the module ids whose stored notes carry the offline-updated flag.
        notesDB.forEach { notes ->
            if (notes.offlineUpdated){
                photosList.add(notes.moduleId)
            }
        }
        return photosList
    }


    /**
     * Post Notes to server
     */

    suspend fun uploadNotesScreenshot(part: MultipartBody.Part): UploadImageResponse =
        withContext(getIoDispatcher()) {
            return@withContext async { apiService.uploadNotesImage(part) }.await()
        }

    suspend fun downloadImageAndPostNotes(
        moduleId: String,
        itemId: String,
        isTopic: Boolean,
        courseSlug: String,
        stageId: String,
        examId: String
    ):PostUserModuleNotesResponse = withContext(
        getIoDispatcher()
    ) {
        // Must run before the body is built, because getPostNotesItem reads the image urls that
        // this upload step saves to the database.
        downloadImageUrls(moduleId)

        val body = getPostNotesItem(moduleId, itemId, isTopic, courseSlug, stageId, examId)
        return@withContext apiService.postUserModuleNotes(body)
    }

    suspend fun getPostNotesItem(
        moduleId: String,
        itemId: String,
        isTopic: Boolean,
        courseSlug: String,
        stageId: String,
        examId: String
    ): PostUserModuleNotesBody {
        val notes = getNotesFromDB(moduleId)
        val data = mutableListOf<PostNoteList>()
        for (offlineNotes in notes.notes) {
            val type = offlineNotes.type
            // Text notes send their text, and every other type sends its image url. A null value
            // throws at the assertion below.
            val value = if (type == "text")
                offlineNotes.text
            else
                offlineNotes.imageUrl
            data.add(PostNoteList(type, value!!, false))
        }
        return PostUserModuleNotesBody(
            moduleId,
            AppPrefs.getUserId(),
            data,
            if (isTopic) courseSlug else itemId,
            if (isTopic) stageId else "course",
            examId
        )
    }


    suspend fun downloadImageUrls(moduleId: String) {
        val notes = getNotesFromDB(moduleId)
        val notesList = notes.notes
        notesList.forEach { anyType ->
            if (anyType.type == "image" && TextUtils.isEmpty(
                    anyType.imageUrl
                )
            ) {
                val part = ImageMapper.getImagePart(anyType.offlineImagePath!!)
                try {
                    val response =
                        withContext(getIoDispatcher()) { apiService.uploadNotesImage(part) }
                    // A response without a url stores an empty string, so the note is tried again
                    // on the next call.
                    anyType.imageUrl = response.imageUrl?.url.orEmpty()
                } catch (ignored: Throwable) {
                    // a failed upload leaves the note without an image url
                }
            }
        }
        notes.notes = notesList
        // The whole list is saved back, including any urls gathered before a failed upload.
        notesDao.saveNotes(notes)
    }

    private fun reindexNotes(notesList: MutableList<Any>) {
        // Positions are counted over every item, but only Note entries receive their index as
        // noteId.
        notesList.forEachIndexed { i, localNote ->
            if (localNote is Note) {
                localNote.noteId = i
            }
        }
    }

    suspend fun deleteNote(moduleSlug: String, note: Note, isNoteOffline: Boolean) {
        val notesFromDB = getNotesFromDB(moduleSlug)
        notesFromDB.offlineUpdated = isNoteOffline
        val list = notesFromDB.notes
        // A stale or mismatched note stops the delete before anything is saved, and the offline
        // flag set above is then not stored either.
        if (note.noteId >= list.size || !isNoteSame(list, note)) {
            return
        }
        list.removeAt(note.noteId)
        //delete file from directory
        if (note.type == "image") {
            note.offlineImagePath?.let { ImageMapper.deleteImage(it) }
        }
        // Reindexing closes the gap. For example, removing noteId 1 from three notes leaves ids 0
        // and 1.
        reindexNotes(list as MutableList<Any>)
        notesFromDB.notes = list
        notesDao.saveNotes(notesFromDB)
    }

    suspend fun addNote(moduleSlug: String, note: Note, isNoteOffline: Boolean) {
        val notesFromDB = getNotesFromDB(moduleSlug)
        notesFromDB.offlineUpdated = isNoteOffline
        val list = notesFromDB.notes
        // The note is inserted at its own index when that index exists, and appended otherwise.
        // For example, noteId 5 in a list of 2 is appended and then reindexed to 2.
        if (note.noteId < list.size) {
            list.add(note.noteId, note)
        } else {
            list.add(note)
        }
        reindexNotes(list as MutableList<Any>)
        notesFromDB.notes = list
        notesDao.saveNotes(notesFromDB)
    }


    suspend fun updateNote(moduleSlug: String, note: Note, isNoteOffline: Boolean) {
        val notesFromDB = getNotesFromDB(moduleSlug)
        notesFromDB.offlineUpdated = isNoteOffline
        val list = notesFromDB.notes
        // An empty list takes the note as its first entry without reindexing. An out-of-range
        // index changes no note, but the offline flag is still saved.
        if (list.isEmpty()) {
            list.add(note)
        } else {
            if (note.noteId < list.size) {
                list[note.noteId] = note
            }
        }
        notesFromDB.notes = list
        notesDao.saveNotes(notesFromDB)
    }


    suspend fun updateOfflineFlag(offlineUpdated: Boolean, moduleSlug: String) {
        // Writes only the flag through the DAO and does not load the notes.
        notesDao.updateOfflineFlag(offlineUpdated, moduleSlug)
    }


    /**
     * Get Saved Notes from server
     */

    suspend fun getSavedModuleNotes(page: Int, size: Int): MutableList<Any> =
        withContext(getIoDispatcher()) {
            val savedNotes = async { apiService.getSavedNotes(page, size) }.await()
            return@withContext collectStudentNotes(savedNotes)
        }

    private fun collectStudentNotes(notes: SavedNotes): MutableList<Any> {
        val studentNotes = notes.data?.studentNotes
        studentNotes?.forEach { note ->
            if (!savedStudentNotes.contains(note) && note.parentId != null && note.entityId != null) {
                savedStudentNotes.add(note)
            }
        }
        // The returned list is the shared field itself, not a copy.
        return savedStudentNotes
    }



}
