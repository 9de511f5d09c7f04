package app.testresponses

import androidx.room.Dao

/** Recent searches of the search screen (searchTerms); no query of the app reads them yet. */
@Dao
interface SearchTermDao
