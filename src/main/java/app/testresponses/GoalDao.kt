package app.testresponses

import androidx.room.Dao

/** The goal DAO that DaoProvider hands out; no query of the app goes through it yet. */
@Dao
interface GoalDao
