package app.analytics

import androidx.annotation.Keep

/** Values of the game component analytics event, filled in by the screens that report it. */
@Keep
data class GameComponentAttributes(
    @JvmField var goalId: String = "",
    @JvmField var campaignId: String = "",
    @JvmField var campaignType: String = "",
    @JvmField var screen: String = "",
    @JvmField var category: String = "",
    @JvmField var rewardWon: Boolean = false,
    @JvmField var userType: String = "",
    @JvmField var goal_id: String = "",
    @JvmField var game_id: String = "",
    @JvmField var game_type: String = "",
    @JvmField var game_category: String = "",
    @JvmField var action: String = "",
    @JvmField var reward_active: String = "",
    @JvmField var user_email: String = ""
)
