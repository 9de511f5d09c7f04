/*
 * Writes a small PDF file to the app's cache and posts a viewer bundle for it through two
 * channels. For each channel it checks that the host starts PDFViewerActivity with the file's
 * path. started runs one post, then consumes the intent it produced, so the second check sees only
 * the second post's intent. The viewer is then built from the first intent, and its title text and
 * page pager are checked.
 */
package com.dornerio.tbapp.pdf

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.dornerio.tbapp.R
import com.dornerio.tbapp.android.ui.activities.pdfViewer.PDFViewerActivity
import com.dornerio.tbapp.base.utils.NetworkUtils
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import app.defaults.TestModule
import com.dornerio.tbapp.start.StartScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

// Job: a downloaded PDF (the download util posts it on the utils channel) opens in the PDF viewer,
// titled by its name, with a page per page of the file.
@RunWith(RobolectricTestRunner::class)
class PDFViewerTest {

    /** A PDF file of [pages] empty A4 pages, written byte by byte. */
    private fun pdf(pages: Int): File {
        // Object 1 is the catalog and object 2 the page tree; pages take numbers from 3 on, so
        // pdf(2) lists Kids [3 0 R 4 0 R] with Count 2.
        val objects = mutableListOf("<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [${(0 until pages).joinToString(" ") { "${3 + it} 0 R" }}] /Count $pages >>")
        // Every page points back to object 2 as its parent, as the page tree needs.
        repeat(pages) { objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << >> >>" }
        val out = StringBuilder("%PDF-1.4\n")
        // Each offset is the position where its object starts, read before that object is
        // appended; counting characters gives byte offsets because every character written here is
        // ASCII.
        val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.length
        // The cross-reference table has one entry per object plus the free entry for object 0,
        // hence objects.size + 1 entries in the subsection.
        out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        // Each entry is a zero-padded ten-digit offset, giving the fixed-width lines the PDF
        // cross-reference format expects.
        offsets.forEach { out.append(String.format("%010d 00000 n \n", it)) }
        // startxref holds where the xref table begins, which a reader uses to find every object
        // through the offsets above.
        out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        // Every call writes the same cache file name, so a later call overwrites an earlier file.
        return File(RuntimeEnvironment.getApplication().cacheDir, "notes.pdf").apply { writeText(out.toString()) }
    }

    /** The intent that [send] (a channel post from [host]) starts. */
    private fun started(host: Activity, send: () -> Unit): Intent {
        // send runs first; the loop then idles the looper up to 100 times with a 20 ms sleep,
        // about 2 s, until the host records a started intent.
        send()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            // nextStartedActivity also removes the intent it returns, which keeps the two channel
            // checks apart.
            shadowOf(host).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing started")
    }

    @Test
    fun aDownloadedPdfOpensInTheViewerTitledByItsName() {
        val file = pdf(2)
        val bundle = PDFViewerActivityBundle(file.absolutePath, Uri.fromFile(file), "Polity Notes", false, "", "")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The utils channel takes a Kotlin Pair of the host and the bundle.
        val fromUtils = started(host) { NetworkUtils.postChannelData(host to bundle) }
        // The test channel takes an android.util.Pair instead of a Kotlin Pair.
        val fromTests = started(host) { TestModule.initTestChannel(android.util.Pair(host, bundle)) }
        for (intent in listOf(fromUtils, fromTests)) {
            assertEquals(PDFViewerActivity::class.java.name, intent.component!!.className)
            assertEquals(file.absolutePath, intent.getStringExtra("pdf_file_path"))
        }

        val screen = Robolectric.buildActivity(PDFViewerActivity::class.java, fromUtils).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val texts = StartScreen.texts(screen.window.decorView)
        assertTrue(texts.toString(), "Polity Notes" in texts)
        val pager = screen.findViewById<ViewPager>(R.id.view_pager)!!
        // isShown is true only when the pager and all its ancestors are visible and attached to a
        // window.
        assertTrue(pager.isShown && pager.adapter != null)
    }
}
