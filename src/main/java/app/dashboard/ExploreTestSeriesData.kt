package app.dashboard

import com.dornerio.tbapp.models.nps.NPSStartParams
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign

/** The explore tab's rows, with the NPS prompt to start and the campaign entry point, if any. */
data class ExploreTestSeriesData(
    val list: List<Any>,
    val npsStartParams: NPSStartParams?,
    val cgPassState: GameCampaign?
)
