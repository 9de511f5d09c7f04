package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep

/**
 * A scholarship test's leaderboard. Callers only fetch it and show it as one list item (the
 * promotion adapter matches it by type) and read no member of it.
 */
@Keep
class LeaderBoardData
