package callback

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem

/** A booked callback of a goal page, with the curriculum the student asked about, if any. */
@Keep
data class CallbackRequest(
    val goalId: String?,
    val goalName: String?,
    val curriculum: SuperCurriculumItem? = null
)
