package com.dornerio.tbapp.courses

import com.dornerio.tbapp.announcement_module.announcements.AnnouncementActivity
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import com.dornerio.tbapp.announcement_module.R as AnnouncementR

// One announcement of a course opens under the announcement title for the document and collection
// its link names; a launch without a document id is refused.
@RunWith(RobolectricTestRunner::class)
class AnnouncementActivityTest {

    @Test
    fun announcementOpensForItsDocument() {
        val screen = open<AnnouncementActivity> { AnnouncementActivity.start(it, "doc-1", "classes") }

        assertTrue(screen.getString(AnnouncementR.string.announcement_title) in StartScreen.texts(screen.window.decorView))
        val args = screen.supportFragmentManager.fragments.single().requireArguments()
        assertEquals(listOf("doc-1", "classes"), listOf(args.getString("doc_id"), args.getString("collection")))
    }

    @Test
    fun launchWithoutDocumentIsRefused() {
        val intent = launched { AnnouncementActivity.start(it, "doc-1", "classes") }.apply { removeExtra("doc_id") }

        val error = assertThrows(IllegalArgumentException::class.java) { Robolectric.buildActivity(AnnouncementActivity::class.java, intent).setup() }
        assertEquals("Doc ID is required", error.message)
    }
}
