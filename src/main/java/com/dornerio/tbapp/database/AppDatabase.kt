/*
 * Defines the app's Room database as a lazily built, process-wide singleton and holds the
 * hand-written SQLite migrations that carry an existing on-disk file forward version by version up
 * to 27. The first read of instance builds the database once under a lock and registers every
 * migration object; later reads return that same object. Each migration runs raw SQL against the
 * open database, either inline or through the private create helpers at the bottom. Room chains
 * migrations by their start and end versions, so the order they are declared or registered in does
 * not matter.
 */
package com.dornerio.tbapp.database

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.database.ApplicationHolder
import app.testresponses.AnnouncementDao
import app.testresponses.BlogDao
import app.testresponses.ClassSummaryDao
import app.testresponses.DalteViaDao
import app.testresponses.DoubtDao
import app.testresponses.GoalDao
import app.testresponses.NewsCardDao
import app.testresponses.NotesDao
import app.testresponses.PaymentDao
import app.testresponses.PeltedorDao
import app.testresponses.QuestionDao
import app.testresponses.QuizDao
import app.testresponses.ReplayChatDao
import app.testresponses.ReportDao
import app.testresponses.SearchTermDao
import app.testresponses.SuperDao
import app.testresponses.SuperSearchDao
import app.testresponses.TestResponseDao
import app.testresponses.VideoDownloadDao
import app.testresponses.VideoModuleDao

/**
 * Room supplies the concrete subclass and the bodies of the abstract DAO getters below.
 */
abstract class AppDatabase : RoomDatabase() {
    /**
     * Each DAO getter is typed nullable, so every caller has to unwrap it with ?. or !! before
     * querying.
     */
    abstract val notesDao: NotesDao?
    abstract val reportDao: ReportDao?
    abstract val blogDao: BlogDao?
    abstract val peltedorDao: PeltedorDao?
    abstract val classSummaryDao: ClassSummaryDao?
    abstract val videoDownloadDao: VideoDownloadDao?
    abstract val videoModuleDao: VideoModuleDao?
    abstract val superDao: SuperDao?
    abstract val superSearchDao: SuperSearchDao?
    abstract val paymentDao: PaymentDao?
    abstract val doubtDao: DoubtDao?
    abstract val replayChatDao: ReplayChatDao?
    abstract val searchTermDao: SearchTermDao?
    abstract val questionDao: QuestionDao?
    abstract val testResponseDao: TestResponseDao?
    abstract val dalteViaDao: DalteViaDao?
    abstract val quizDao: QuizDao?
    abstract val newsCardDao: NewsCardDao?
    abstract val goalDao: GoalDao?
    abstract val announcementDao: AnnouncementDao?

    companion object {
        // @Volatile makes a write on one thread visible to the others, so the unlocked null check
        // in instance sees a database built on another thread rather than racing into a second
        // build.
        @Volatile
        private var database: AppDatabase? = null

        // Double-checked locking: the outer check skips the lock once the database is built, and
        // the inner check under synchronized stops two threads that both saw null from each
        // building a Room instance for the same file. ApplicationHolder.application must already
        // be set when this first runs, because its context is read here. The type is nullable, but
        // once build returns the field holds the built database.
        val instance: AppDatabase?
            get() {
                if (database == null) {
                    synchronized(this) {
                        if (database == null) {
                            // Room looks for a path from the file's stored version to the target
                            // version through these migrations; a file at version 5, for example,
                            // runs 5→6, then 6→7, and so on in turn. If no chain covers the gap,
                            // fallbackToDestructiveMigration lets Room drop and recreate the
                            // tables, losing their rows instead of throwing. After migrating, Room
                            // checks the tables against its entity schema, so each SQL string must
                            // match its entity exactly.
                            database =
                                Room.databaseBuilder<AppDatabase>(
                                    ApplicationHolder.application.applicationContext,
                                    AppDatabase::class.java,
                                    "app.db"
                                )
                                    .addMigrations(migration1To2)
                                    .addMigrations(migration2To3)
                                    .addMigrations(migration3To4)
                                    .addMigrations(migration4To5)
                                    .addMigrations(migration5To6)
                                    .addMigrations(migration6To7)
                                    .addMigrations(migration7To8)
                                    .addMigrations(migration8To9)
                                    .addMigrations(migration9To10)
                                    .addMigrations(migration10To11)
                                    .addMigrations(migration11To12)
                                    .addMigrations(migration12To13)
                                    .addMigrations(migration13To14)
                                    .addMigrations(migration14To15)
                                    .addMigrations(migration15To16)
                                    .addMigrations(migration16To17)
                                    .addMigrations(migration17To18)
                                    .addMigrations(migration18To19)
                                    .addMigrations(migration19To20)
                                    .addMigrations(migration20To21)
                                    .addMigrations(migration21To22)
                                    .addMigrations(migration22To23)
                                    .addMigrations(migration23To24)
                                    .addMigrations(migration24To25)
                                    .addMigrations(migration25To26)
                                    .addMigrations(migration26To27)
                                    .fallbackToDestructiveMigration()
                                    // several callers read and write on the main thread
                                    .allowMainThreadQueries()
                                    .build()
                        }
                    }
                }
                return database
            }

        // Creates the download table keyed by videoId plus a unique index on it; IF NOT EXISTS
        // keeps a rerun from failing when the table is already there.
        private val migration1To2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS videoDownloadTable (videoId TEXT PRIMARY KEY NOT NULL, manifestUrl TEXT NOT NULL, licenseUrl TEXT NOT NULL, assetKeyId TEXT NOT NULL, isDownloaded INTEGER NOT NULL, moduleItemViewType TEXT, downloadProgress INTEGER NOT NULL, courseId TEXT NOT NULL, sectionId TEXT NOT NULL, courseName TEXT NOT NULL, updatedTs INTEGER NOT NULL, videoLicenseResponse TEXT)")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_videoDownloadTable_videoId ON videoDownloadTable (videoId)")
            }
        }

        // videoModules uses an integer id key, while classSummary is keyed by classId with all of
        // its other columns nullable.
        private val migration2To3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS videoModules (updatedTs INTEGER NOT NULL , classId TEXT NOT NULL, userId TEXT NOT NULL, moduleId TEXT NOT NULL, videoProgressList TEXT NOT NULL, id INTEGER PRIMARY KEY NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS classSummary (_id TEXT , purchaseThrough TEXT , sections TEXT , lastActivity TEXT, sid TEXT, classId TEXT PRIMARY KEY NOT NULL)")
            }
        }

        private val migration3To4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only add watchProgress when the table does not have that column yet
                val cursor = database.query("PRAGMA table_info(videoDownloadTable)")
                var hasColumn = false
                if (cursor.moveToFirst()) {
                    while (!cursor.isAfterLast) {
                        val name = cursor.getString(cursor.getColumnIndex("name"))
                        if ("watchProgress" == name) {
                            hasColumn = true
                        }
                        cursor.moveToNext()
                    }
                }
                // The cursor is closed before the ALTER runs, so the query is not left open during
                // the schema change.
                cursor.close()
                // ALTER TABLE ADD COLUMN errors on a duplicate column name, which is why the check
                // comes first; the NOT NULL column needs its default 0 so that existing rows get a
                // value.
                if (!hasColumn) {
                    database.execSQL("ALTER TABLE videoDownloadTable ADD COLUMN watchProgress INTEGER DEFAULT 0 NOT NULL")
                }
            }
        }

        private val migration4To5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Clears every row of videoModules but keeps the table and its schema.
                database.execSQL("DELETE  FROM videoModules")
            }
        }

        private val migration5To6 = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS searchTerms (curTime INTEGER PRIMARY KEY NOT NULL, term TEXT , pages TEXT)")
            }
        }

        private val migration6To7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Removes only the download rows whose isDownloaded flag is -1; rows with any
                // other value stay.
                database.execSQL("DELETE from  videoDownloadTable where isDownloaded = -1")
                database.execSQL("CREATE TABLE IF NOT EXISTS doubtSubject (children TEXT , count INTEGER ,childrenCount INTEGER NOT NULL, Id TEXT PRIMARY KEY NOT NULL, title TEXT, type TEXT, isExpanded INTEGER NOT NULL, isSelected INTEGER NOT NULL, searchType TEXT)")
            }
        }

        private val migration7To8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // roomInfo is created before replayChat, whose roomId foreign key refers to it.
                createModuleNotes(database)
                createRoomInfo(database)
                createReplayChat(database)
            }
        }

        private val migration8To9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // reportIssue is first created here, and 15→16 later adds columns to it.
                createReportIssue(database)
            }
        }

        private val migration9To10 = object : Migration(9, 10) {
            // Runs no SQL, so a file at version 9 only has its stored version moved to 10. Without
            // this object Room would find no path across the step and fall back to the destructive
            // rebuild.
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        // Declared out of numeric order; only its version pair matters to Room. NewsCard is
        // created in 13→14, and its existing rows get translationAvailable = 0.
        private val migration19To20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE NewsCard ADD COLUMN translationAvailable INTEGER DEFAULT 0 NOT NULL")
            }
        }

        private val migration10To11 = object : Migration(10, 11) {
            // Also runs no SQL; it only bridges 10 to 11, so the chain stays unbroken.
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        private val migration11To12 = object : Migration(11, 12) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // moduleNotes exists from 7→8; existing notes get offlineUpdated = 0.
                database.execSQL("ALTER TABLE moduleNotes ADD COLUMN offlineUpdated INTEGER DEFAULT 0 NOT NULL")
            }
        }

        private val migration12To13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS prinoVexQuestion (moduleId TEXT PRIMARY KEY NOT NULL, questionList TEXT , classId TEXT)")
                // Answers are keyed by quid alone, and markedOption and time are nullable.
                database.execSQL("CREATE TABLE IF NOT EXISTS prinoVexSubmittedAnswers (quid TEXT PRIMARY KEY NOT NULL, class_id TEXT NOT NULL, moduleId TEXT NOT NULL,markedOption TEXT, time INTEGER)")
            }
        }

        private val migration13To14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both tables are created through the helpers below in one step.
                createNewsCard(database)
                createQuestionData(database)
            }
        }

        private val migration14To15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The column is nullable with no default, so earlier answers read null.
                database.execSQL("ALTER TABLE prinoVexSubmittedAnswers ADD COLUMN multiMarkedOptions TEXT")
            }
        }

        private val migration15To16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Alters replayChat from 7→8 and reportIssue from 8→9, so this step relies on
                // those migrations having already run. The new columns are nullable, so existing
                // rows read null.
                database.execSQL("ALTER TABLE replayChat ADD COLUMN emojiId TEXT")
                database.execSQL("ALTER TABLE replayChat ADD COLUMN msgType TEXT")
                database.execSQL("ALTER TABLE replayChat ADD COLUMN dbtImg TEXT")
                database.execSQL("CREATE TABLE IF NOT EXISTS emojis(id TEXT PRIMARY KEY NOT NULL,name TEXT,unicode TEXT,url TEXT,offlineEmoji TEXT)")
                database.execSQL("ALTER TABLE reportIssue ADD COLUMN courseId TEXT")
                database.execSQL("ALTER TABLE reportIssue ADD COLUMN courseName TEXT")
            }
        }

        private val migration16To17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE videoModules ADD COLUMN lessonId TEXT")
                database.execSQL("ALTER TABLE videoModules ADD COLUMN parentId TEXT")
                database.execSQL("ALTER TABLE videoModules ADD COLUMN parentType TEXT")
                // Existing question rows get parentType 'class' and a null lessonId; the three
                // videoModules columns have no default and read null.
                database.execSQL("ALTER TABLE prinoVexQuestion ADD COLUMN parentType TEXT DEFAULT 'class'")
                database.execSQL("ALTER TABLE prinoVexQuestion ADD COLUMN lessonId TEXT DEFAULT null")
            }
        }

        private val migration17To18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same layout as searchTerms from 5→6, but stored in a separate table.
                database.execSQL("CREATE TABLE IF NOT EXISTS pypSearchTerms (curTime INTEGER PRIMARY KEY NOT NULL, term TEXT , pages TEXT)")
            }
        }

        private val migration18To19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                createTestResponses(database)
            }
        }

        private val migration20To21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Keyed by curTime like the other search-term tables, but it has no pages column.
                database.execSQL("CREATE TABLE IF NOT EXISTS superSearchTerm (curTime INTEGER PRIMARY KEY NOT NULL, term TEXT)")
            }
        }

        private val migration21To22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS superAnnouncementCount (goalId TEXT PRIMARY KEY NOT NULL, announcementCount INTEGER NOT NULL)")
            }
        }

        private val migration22To23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // eligibleAmount defaults to 0, but state is NOT NULL with no default, so every
                // insert must supply it.
                database.execSQL("CREATE TABLE IF NOT EXISTS bnplEligibility (bnplName TEXT PRIMARY KEY NOT NULL, eligibleAmount INTEGER DEFAULT 0 NOT NULL, redirectionUrl TEXT, state TEXT NOT NULL)")
            }
        }

        private val migration23To24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Both counter tables are keyed by goalId, with NOT NULL counts and no defaults.
                database.execSQL("CREATE TABLE IF NOT EXISTS dalteViaPageVisitedCounter (goalId TEXT PRIMARY KEY NOT NULL, userSessionCount INTEGER NOT NULL, coursePageVisitCount INTEGER NOT NULL)")
                database.execSQL("CREATE TABLE IF NOT EXISTS superPeltedorSeenCounter (goalId TEXT PRIMARY KEY NOT NULL, userSessionCount INTEGER NOT NULL, peltedorSeenCount INTEGER NOT NULL)")
            }
        }

        private val migration24To25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs the declared default to fill this NOT NULL column in rows that
                // already exist.
                database.execSQL("ALTER TABLE bnplEligibility ADD COLUMN sessionToken TEXT DEFAULT '' NOT NULL")
            }
        }

        private val migration25To26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                createDeListedCoursesPopupData(database)
            }
        }

        private val migration26To27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Drops the table made in 21→22 together with its rows and creates
                // announcementCount keyed by docId. The old counts are not copied over, so an
                // upgrading device starts with an empty table.
                database.execSQL("DROP TABLE IF EXISTS superAnnouncementCount")
                database.execSQL("CREATE TABLE IF NOT EXISTS announcementCount (docId TEXT PRIMARY KEY NOT NULL, announcementCount INTEGER NOT NULL, collection TEXT NOT NULL)")
            }
        }

        private fun createReplayChat(database: SupportSQLiteDatabase) {
            // ON DELETE CASCADE removes a room's chat rows when its roomInfo row is deleted, as
            // long as SQLite foreign-key enforcement is on. The index on roomId serves that lookup
            // and any queries by room.
            database.execSQL("CREATE TABLE IF NOT EXISTS replayChat (appearTime INTEGER NOT NULL, role TEXT, rank INTEGER NOT NULL, id TEXT PRIMARY KEY NOT NULL, text TEXT, userName TEXT, userId TEXT, roomId TEXT NOT NULL, FOREIGN KEY(roomId) REFERENCES roomInfo(roomId) ON UPDATE NO ACTION ON DELETE CASCADE)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_replayChat_roomId ON replayChat (roomId)")
        }

        private fun createReportIssue(database: SupportSQLiteDatabase) {
            // Keyed by moduleId, so the table holds at most one report row per module.
            database.execSQL("CREATE TABLE IF NOT EXISTS reportIssue (screenshotList TEXT NOT NULL, checkedList TEXT NOT NULL, text TEXT NOT NULL, moduleId TEXT NOT NULL PRIMARY KEY, isThroughout INTEGER NOT NULL, timestamp INTEGER NOT NULL)")
        }

        private fun createRoomInfo(database: SupportSQLiteDatabase) {
            // roomName is required; roomId is both the key and the target of replayChat's foreign
            // key.
            database.execSQL("CREATE TABLE IF NOT EXISTS roomInfo (roomName TEXT NOT NULL, roomId TEXT PRIMARY KEY NOT NULL)")
            database.execSQL("CREATE INDEX IF NOT EXISTS index_roomInfo_roomId ON roomInfo (roomId)")
        }

        private fun createModuleNotes(database: SupportSQLiteDatabase) {
            // One notes row per moduleId; updatedOn is the only nullable column.
            database.execSQL("CREATE TABLE IF NOT EXISTS moduleNotes (notes TEXT NOT NULL,  updatedOn TEXT ,moduleId TEXT PRIMARY KEY NOT NULL)")
        }

        private fun createTestResponses(database: SupportSQLiteDatabase) {
            // The integer id is the key, so many response rows can share a testId or quesId.
            database.execSQL("CREATE TABLE IF NOT EXISTS testResponses (id INTEGER PRIMARY KEY NOT NULL, testId TEXT NOT NULL, quesId TEXT NOT NULL, currentQuestionId TEXT NOT NULL, timeStamp TEXT NOT NULL, markedOption TEXT, multiMarkedOptions TEXT, time TEXT NOT NULL, isBookmarked INTEGER NOT NULL, lang TEXT NOT NULL, lessonId TEXT, parentId TEXT, parentType TEXT ,sectionNo INTEGER NOT NULL, firstTimeStamp TEXT NOT NULL)")
        }

        private fun createNewsCard(database: SupportSQLiteDatabase) {
            // Keyed by _id, and a unique index on the (_id, lang) pair is created with the table.
            database.execSQL("CREATE TABLE IF NOT EXISTS NewsCard (_id TEXT PRIMARY KEY NOT NULL,  image TEXT NOT NULL, lang TEXT NOT NULL, title TEXT NOT NULL, value TEXT NOT NULL, servesOn TEXT NOT NULL, createdOn TEXT, read INTEGER NOT NULL, isBookmarked INTEGER NOT NULL, backLink TEXT NOT NULL, video TEXT)")
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_NewsCard__id_lang ON NewsCard (_id,lang)")
        }

        private fun createQuestionData(database: SupportSQLiteDatabase) {
            // Each language stores solution, correct option, value and options as four NOT NULL
            // columns, one set with the en_ prefix and one with hn_.
            database.execSQL("CREATE TABLE IF NOT EXISTS QuestionData (_id TEXT PRIMARY KEY NOT NULL,  en_solution TEXT NOT NULL,  hn_correct_option TEXT NOT NULL,  en_value TEXT NOT NULL,  hn_options TEXT NOT NULL,  hn_value TEXT NOT NULL,  en_correct_option TEXT NOT NULL,  hn_solution TEXT NOT NULL,  en_options TEXT NOT NULL,  servesOn TEXT NOT NULL)")
        }

        private fun createDeListedCoursesPopupData(db: SupportSQLiteDatabase) {
            // Both counters default to 0, so an insert may give only courseId.
            db.execSQL("CREATE TABLE IF NOT EXISTS deListedCoursesPopupData (courseId TEXT PRIMARY KEY NOT NULL, timesShown INTEGER DEFAULT 0 NOT NULL, lastShownSessionCount INTEGER DEFAULT 0 NOT NULL)")
        }
    }
}
