package pollresult

import com.dornerio.tbapp.models.liveClassPolling.summary.Ranker

/**
 * The question's leaderboard under a poll summary: the top rankers and the student's own line
 * (name, picture, rank or "--", time taken or "Skipped", a result icon), shown when showLeaderBoard.
 */
data class LeaderBoardItem(
    val showLeaderBoard: Boolean = true,
    val ranker: List<Ranker>? = null,
    val image: String? = null,
    val icon: Int? = null,
    val twoDecimals: String? = null,
    val timerVisible: Boolean = false,
    val time: String? = null,
    val staticImageUrl: String? = null
)
