package com.dornerio.tbapp.misc

// Web pages in the app (WebViewActivity.launch, as the course modules and the discussion links open
// them): the page is loaded with an https address under its title; the back arrow in the toolbar
// closes it. Rules: addresses without a scheme get https; links inside the page stay in it when they
// are web links, other schemes go to the apps that handle them, an intent link without a handler
// goes to its fallback page; with no title the app's name is shown.
import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.ui.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun pageOpensAtItsHttpsAddressUnderItsTitle() {
        val next = Screens.launched { WebViewActivity.launch(it, "exam-prep.example/terms", "Terms") }
        assertEquals("https://exam-prep.example/terms", next.getStringExtra("URL"))
        val screen = Screens.open<WebViewActivity>(next)
        assertEquals("https://exam-prep.example/terms", shadowOf(screen.webView).lastLoadedUrl)
        assertTrue(Screens.texts(screen).toString(), "Terms" in Screens.texts(screen))
        // The toolbar's back arrow (the toolbar itself where it has none) goes back.
        listOfNotNull(screen.toolbar.findViewById<View>(R.id.toolbar_navigation_iv), screen.toolbar.findViewById<View>(R.id.back_arrow_iv), screen.toolbar)
            .first { it.hasOnClickListeners() }.performClick()
        assertTrue(screen.isFinishing)
    }

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun addressesAndLinksInsideThePage() {
        assertEquals("https://cdn.example/a.pdf", WebViewActivity.normalizeUrl("//cdn.example/a.pdf"))
        assertEquals("http://exam-prep.example/x", WebViewActivity.normalizeUrl("http://exam-prep.example/x"))

        val screen = Screens.open<WebViewActivity>(Screens.launched { WebViewActivity.launch(it, "https://exam-prep.example/d", "") })
        assertTrue(Screens.texts(screen).toString(), "Testbook" in Screens.texts(screen))
        val client = shadowOf(screen.webView).webViewClient
        val web: WebView = screen.webView

        assertFalse(client.shouldOverrideUrlLoading(web, request("https://exam-prep.example/next")))
        assertEquals(null, shadowOf(screen).nextStartedActivity)

        assertTrue(client.shouldOverrideUrlLoading(web, request("tel:1800123")))
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, dial.action)
        assertEquals("tel:1800123", dial.dataString)

        assertTrue(client.shouldOverrideUrlLoading(web,
            request("intent://pay#Intent;scheme=upi;S.browser_fallback_url=https%3A%2F%2Fexam-prep.example%2Fpay;end")))
        assertEquals("https://exam-prep.example/pay", shadowOf(screen).nextStartedActivity.dataString)
    }
}
