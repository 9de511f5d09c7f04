package com.dornerio.tbapp.saved_module.saved_notes.removeSavedItem

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.dornerio.tbapp.models.events.vault.EventSavedSavedItem
import com.dornerio.tbapp.repo.repositories.SavedItemsRepo
import com.dornerio.tbapp.resource_module.R
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch

/**
 * Asks whether to remove a saved item (a video, lesson, note or question) and removes it. The saved
 * item lists are then told to reload ([EventSavedSavedItem.OnBackPageRefresh]).
 */
class RemoveSavedItemDialogFragment : DialogFragment() {

    private val repo by lazy { SavedItemsRepo() }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val id = args.getString(KEY_ID).orEmpty()
        val type = args.getString(KEY_TYPE).orEmpty()
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.remove_saved_item_confirmation)
            .setPositiveButton(R.string.remove) { _: DialogInterface, _: Int -> removeItem(id, type, args.getBoolean(KEY_FROM_VAULT)) }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    private fun removeItem(id: String, type: String, fromVault: Boolean) {
        val appContext = requireContext().applicationContext
        // The dialog closes on the click, so the removal runs in the host activity's scope.
        requireActivity().lifecycleScope.launch {
            try {
                repo.removeSavedItem(id, type)
                EventBus.getDefault().post(EventSavedSavedItem.OnBackPageRefresh(refreshType(type)))
                // The vault screens show their own message when they reload.
                if (!fromVault) {
                    Toast.makeText(appContext, R.string.you_removed_saved_item, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                Toast.makeText(appContext, e.message ?: appContext.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** The item type as the saved item lists name it in their refresh events. */
    private fun refreshType(type: String): String = when (type) {
        "saved_video" -> "Video"
        "saved_lesson" -> "Lesson"
        "saved_notes" -> "Notes"
        "saved_question" -> "savedQuestion"
        else -> type
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_SUBJECT_IDS = "subject_ids"
        private const val KEY_TYPE = "type"
        private const val KEY_FROM_VAULT = "from_vault"

        /** [subjectIds] are the subjects the item is saved under. */
        fun newInstance(
            id: String,
            subjectIds: ArrayList<String>?,
            type: String,
            fromVault: Boolean = false
        ): RemoveSavedItemDialogFragment = RemoveSavedItemDialogFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_ID, id)
                putStringArrayList(KEY_SUBJECT_IDS, subjectIds)
                putString(KEY_TYPE, type)
                putBoolean(KEY_FROM_VAULT, fromVault)
            }
        }
    }
}
