package model

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/**
 * The request-callback card of an educator's page: the goal the callback is asked for and the
 * goal's curriculum PDFs the card offers.
 */
@Keep
data class RequestCallbackItem(
    val goalId: String = "",
    val goalName: String = "",
    val pdfs: List<CurrPdf>? = null
)
