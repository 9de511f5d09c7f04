package app.testresponses

import androidx.room.Dao

/** Chats of recorded live classes (roomInfo, replayChat); no query of the app reads them yet. */
@Dao
interface ReplayChatDao
