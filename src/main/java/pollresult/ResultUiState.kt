package pollresult

import com.dornerio.tbapp.models.liveClassPolling.Option

/** The options of a poll question as shown (selected, or with their results), and the summary lines once it closed. */
data class ResultUiState(
    val options: List<Option>,
    val statItem: StatItem? = null,
    val leaderBoard: LeaderBoardItem? = null
)
