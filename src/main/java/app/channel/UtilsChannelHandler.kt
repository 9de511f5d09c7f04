/*
 * Takes events from NetworkUtils.utilsChannel and opens the PDF viewer for each one whose payload
 * is a PDFViewerActivityBundle. Events with any other payload are skipped.
 */
package app.channel

import android.content.Context
import com.dornerio.tbapp.android.ui.activities.pdfViewer.PDFViewerActivity
import com.dornerio.tbapp.base.utils.NetworkUtils
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle

internal object UtilsChannelHandler {

    suspend fun handle(){
        for (event in NetworkUtils.utilsChannel) {
            val (mContext, payload) = event
            if (payload is PDFViewerActivityBundle)
                // The context component is cast without a check. A null goal id or title becomes
                // an empty string, and the fixed false is passed by position.
                PDFViewerActivity.startActivity(
                    mContext as Context, payload.absolutePath, payload.pdfName, payload.uri,
                    payload.openingFromSelectPage, payload.courseId, payload.courseName, false, payload.goalId.orEmpty(), payload.goalTitle.orEmpty(), payload.isFromSuperPage
                )
        }
    }
}
