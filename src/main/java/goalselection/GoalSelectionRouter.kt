package goalselection

import android.content.Context
import com.dornerio.tbapp.tb_super.preLandingScreen.v2.GoalSelectionActivity
import util.Pair2

/** Opens the goal selection screens from places that only hold a context. */
object GoalSelectionRouter {

    sealed class Destination {
        /** The goal selection page, optionally limited to the given comma-separated goal ids. */
        data class Page(val goalIds: String = "") : Destination()
    }

    fun post(request: Pair2<Context, Destination>) {
        val (context, destination) = request
        when (destination) {
            is Destination.Page -> GoalSelectionActivity.start(context, goalIds = destination.goalIds)
        }
    }
}
