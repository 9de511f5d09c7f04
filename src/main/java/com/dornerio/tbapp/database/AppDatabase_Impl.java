/*
 * Implements the Room database declared by AppDatabase. It defines the SQLite schema of
 * twenty-three tables, compares the tables found on disk against that schema, and hands out the
 * twenty data-access objects that other code reads and writes through. createOpenHelper wires a
 * RoomOpenHelper delegate into the configured SupportSQLiteOpenHelper factory, so table creation,
 * destructive drops, schema checks and per-open setup all run through that delegate once a
 * connection is opened. Each DAO getter builds its object once under the instance lock and caches
 * it in a volatile field, passing this database so every DAO shares one helper and one
 * invalidation tracker. createAllTables, dropAllTables, clearAllTables and
 * createInvalidationTracker list the same tables in the same order, and onValidateSchema repeats
 * each table's columns, keys and indices.
 */
package com.dornerio.tbapp.database;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.testresponses.AnnouncementDao;
import app.testresponses.AnnouncementDaoImpl;
import app.testresponses.BlogDao;
import app.testresponses.BlogDaoImpl;
import app.testresponses.ClassSummaryDao;
import app.testresponses.ClassSummaryDaoImpl;
import app.testresponses.DalteViaDao;
import app.testresponses.DalteViaDaoImpl;
import app.testresponses.DoubtDao;
import app.testresponses.DoubtDaoImpl;
import app.testresponses.GoalDao;
import app.testresponses.GoalDaoImpl;
import app.testresponses.NewsCardDao;
import app.testresponses.NewsCardDaoImpl;
import app.testresponses.NotesDao;
import app.testresponses.NotesDaoImpl;
import app.testresponses.PaymentDao;
import app.testresponses.PaymentDaoImpl;
import app.testresponses.PeltedorDao;
import app.testresponses.PeltedorDaoImpl;
import app.testresponses.QuestionDao;
import app.testresponses.QuestionDaoImpl;
import app.testresponses.QuizDao;
import app.testresponses.QuizDaoImpl;
import app.testresponses.ReplayChatDao;
import app.testresponses.ReplayChatDaoImpl;
import app.testresponses.ReportDao;
import app.testresponses.ReportDaoImpl;
import app.testresponses.SearchTermDao;
import app.testresponses.SearchTermDaoImpl;
import app.testresponses.SuperDao;
import app.testresponses.SuperDaoImpl;
import app.testresponses.SuperSearchDao;
import app.testresponses.SuperSearchDaoImpl;
import app.testresponses.TestResponseDao;
import app.testresponses.TestResponseDaoImpl;
import app.testresponses.VideoDownloadDao;
import app.testresponses.VideoDownloadDaoImpl;
import app.testresponses.VideoModuleDao;
import app.testresponses.VideoModuleDaoImpl;

/**
 * Concrete database class behind AppDatabase. Its overrides supply the open helper, the
 * invalidation tracker, the migration and converter metadata, and one lazily built object per DAO
 * interface. The unchecked and deprecation warnings are silenced for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each of the twenty volatile DAO fields here starts null and is set once by its getter.
  // volatile lets the lock-free read at the top of each getter see a fully constructed DAO
  // published by another thread. Without it, the double-checked locking in the getters could hand
  // out a partly built object.
  private volatile ReplayChatDao replayChatDao;

  private volatile DalteViaDao dalteViaDao;

  private volatile GoalDao goalDao;

  private volatile ReportDao reportDao;

  private volatile SuperSearchDao superSearchDao;

  private volatile QuizDao quizDao;

  private volatile TestResponseDao testResponseDao;

  private volatile DoubtDao doubtDao;

  // Holds the PaymentDao returned by getPaymentDao. Unlike its neighbours, the field name carries
  // an Impl suffix, so search for paymentDaoImpl, not paymentDao, when tracing it.
  private volatile PaymentDao paymentDaoImpl;

  private volatile NotesDao notesDao;

  private volatile QuestionDao questionDao;

  private volatile AnnouncementDao announcementDao;

  private volatile SearchTermDao searchTermDao;

  private volatile ClassSummaryDao classSummaryDao;

  private volatile NewsCardDao newsCardDao;

  private volatile BlogDao blogDao;

  private volatile PeltedorDao peltedorDao;

  private volatile SuperDao superDao;

  private volatile VideoDownloadDao videoDownloadDao;

  private volatile VideoModuleDao videoModuleDao;

  // Returns the single VideoModuleDao for this database, creating it on first use with
  // double-checked locking; later calls return the cached object without taking any lock. Every
  // DAO getter in this class has this same shape, so a change to the pattern here should be
  // mirrored in the other nineteen.
  @Override
  public VideoModuleDao getVideoModuleDao() {
    // Fast path: once the field is set, readers skip synchronization entirely, which is why the
    // field must be volatile.
    if (videoModuleDao != null) {
      return videoModuleDao;
    } else {
      // All twenty getters lock on this same database object, so first-time creation of different
      // DAOs is serialized. The lock is taken only while the field still reads null on the
      // fast-path check.
      synchronized(this) {
        // Second check inside the lock. Two threads can both see null above, and the one that
        // enters second must reuse the object the first created instead of replacing it.
        if(videoModuleDao == null) {
          // The DAO receives this database, so its queries run through the same open helper,
          // transaction state and invalidation tracker as every other DAO.
          videoModuleDao = new VideoModuleDaoImpl(this);
        }
        // Returned while still holding the lock, so the caller gets the value this thread either
        // created or found already set.
        return videoModuleDao;
      }
    }
  }

  // Same lazy, lock-guarded creation as getVideoModuleDao, cached in videoDownloadDao; repeated
  // calls return the identical instance.
  @Override
  public VideoDownloadDao getVideoDownloadDao() {
    if (videoDownloadDao != null) {
      return videoDownloadDao;
    } else {
      synchronized(this) {
        if(videoDownloadDao == null) {
          videoDownloadDao = new VideoDownloadDaoImpl(this);
        }
        return videoDownloadDao;
      }
    }
  }

  // Empties all twenty-three tables in one transaction, then checkpoints the write-ahead log and
  // compacts the file. The schema, the indices and the room_master_table row stay in place, so the
  // database remains valid for the same schema version afterwards.
  @Override
  public void clearAllTables() {
    // Throws when invoked on the main thread unless the builder allowed main-thread queries; the
    // deletes, checkpoint and VACUUM below can take a long time on a large file.
    super.assertNotMainThread();
    // Gets the writable connection from the helper built in createOpenHelper, opening the file if
    // it is not open yet. The same _db is used after endTransaction for the checkpoint and VACUUM.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Begins the transaction through the RoomDatabase wrapper rather than on _db directly, so
      // Room's own transaction bookkeeping and invalidation tracking see this work.
      super.beginTransaction();
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `savedArticles`");
      _db.execSQL("DELETE FROM `videoDownloadTable`");
      _db.execSQL("DELETE FROM `videoModules`");
      _db.execSQL("DELETE FROM `classSummary`");
      _db.execSQL("DELETE FROM `searchTerms`");
      _db.execSQL("DELETE FROM `doubtSubject`");
      _db.execSQL("DELETE FROM `moduleNotes`");
      // roomInfo is cleared before replayChat. With foreign keys on, the ON DELETE CASCADE on
      // replayChat.roomId also removes the child rows here, so the next statement may find
      // replayChat already empty.
      _db.execSQL("DELETE FROM `roomInfo`");
      _db.execSQL("DELETE FROM `replayChat`");
      _db.execSQL("DELETE FROM `reportIssue`");
      _db.execSQL("DELETE FROM `NewsCard`");
      _db.execSQL("DELETE FROM `QuestionData`");
      _db.execSQL("DELETE FROM `prinoVexQuestion`");
      _db.execSQL("DELETE FROM `prinoVexSubmittedAnswers`");
      _db.execSQL("DELETE FROM `pypSearchTerms`");
      _db.execSQL("DELETE FROM `emojis`");
      _db.execSQL("DELETE FROM `testResponses`");
      _db.execSQL("DELETE FROM `superSearchTerm`");
      _db.execSQL("DELETE FROM `announcementCount`");
      _db.execSQL("DELETE FROM `dalteViaPageVisitedCounter`");
      _db.execSQL("DELETE FROM `bnplEligibility`");
      _db.execSQL("DELETE FROM `superPeltedorSeenCounter`");
      _db.execSQL("DELETE FROM `deListedCoursesPopupData`");
      // Marks the transaction to commit. If any DELETE above throws, this line is skipped and
      // endTransaction rolls everything back, leaving every table as it was.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded: commit after
      // setTransactionSuccessful, rollback otherwise. The two steps after it also run on failure,
      // before the exception propagates.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when the caller wrapped clearAllTables
      // in an outer transaction that is still open. In that case the rows are still gone, but the
      // file is not shrunk.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Builds the tracker that tells observers which tables changed after a write. Both maps are
  // empty because the schema declares no FTS shadow tables and no views.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracked table list matches the one in createAllTables. A table left out here would still
    // be written by its DAO, but queries observing it would not be told of changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "savedArticles","videoDownloadTable","videoModules","classSummary","searchTerms","doubtSubject","moduleNotes","roomInfo","replayChat","reportIssue","NewsCard","QuestionData","prinoVexQuestion","prinoVexSubmittedAnswers","pypSearchTerms","emojis","testResponses","superSearchTerm","announcementCount","dalteViaPageVisitedCounter","bnplEligibility","superPeltedorSeenCounter","deListedCoursesPopupData");
  }

  // Creates the SupportSQLiteOpenHelper through which connections are opened. Its callback is a
  // RoomOpenHelper wrapping the anonymous delegate below, so the helper's create, upgrade and open
  // events reach createAllTables, the migration hooks, onValidateSchema and onOpen.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 27 is the schema version. RoomOpenHelper compares it with the version stored in the file to
    // choose between creating, migrating or simply opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(27) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // savedArticles has id as a TEXT primary key plus a separate unique index on the same
        // column. onValidateSchema expects that index by name, so dropping it would fail
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `savedArticles` (`id` TEXT NOT NULL, `title` TEXT, `saved_time` REAL, `date` INTEGER NOT NULL, `word_count` INTEGER NOT NULL, `content` TEXT, `saved` INTEGER NOT NULL, `seen` INTEGER NOT NULL, `ttid` TEXT, `synced` INTEGER NOT NULL, `completeContent` TEXT, `slug` TEXT, `categoryName` TEXT, `operation` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_savedArticles_id` ON `savedArticles` (`id`)");
        // videoDownloadTable is keyed by videoId, with a matching unique index. Only
        // moduleItemViewType and videoLicenseResponse may be null. An insert that leaves out any
        // other column, for example licenseUrl or courseName, fails with a NOT NULL constraint
        // error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoDownloadTable` (`videoId` TEXT NOT NULL, `manifestUrl` TEXT NOT NULL, `licenseUrl` TEXT NOT NULL, `assetKeyId` TEXT NOT NULL, `isDownloaded` INTEGER NOT NULL, `moduleItemViewType` TEXT, `downloadProgress` INTEGER NOT NULL, `courseId` TEXT NOT NULL, `sectionId` TEXT NOT NULL, `courseName` TEXT NOT NULL, `updatedTs` INTEGER NOT NULL, `videoLicenseResponse` TEXT, `watchProgress` INTEGER NOT NULL, PRIMARY KEY(`videoId`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_videoDownloadTable_videoId` ON `videoDownloadTable` (`videoId`)");
        // videoModules uses an INTEGER PRIMARY KEY AUTOINCREMENT id, so SQLite assigns ids that
        // are not reused even after rows are deleted. Several rows may share the same classId,
        // userId and moduleId, because none of those columns is a key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `videoModules` (`updatedTs` INTEGER NOT NULL, `videoProgressList` TEXT NOT NULL, `classId` TEXT NOT NULL, `userId` TEXT NOT NULL, `moduleId` TEXT NOT NULL, `lessonId` TEXT, `parentId` TEXT, `parentType` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // classSummary is keyed by classId, while its _id column is nullable and not unique. No
        // index covers _id, so lookups by it read the whole table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classSummary` (`_id` TEXT, `purchaseThrough` TEXT, `sections` TEXT, `classId` TEXT NOT NULL, `lastActivity` TEXT, `sid` TEXT, PRIMARY KEY(`classId`))");
        // searchTerms uses the integer curTime as its primary key, so two terms saved with the
        // same curTime value collide: the second replaces the first or fails, depending on the
        // DAO's conflict strategy. pypSearchTerms and superSearchTerm below are keyed the same
        // way.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `searchTerms` (`curTime` INTEGER NOT NULL, `term` TEXT, `pages` TEXT, PRIMARY KEY(`curTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `doubtSubject` (`children` TEXT, `count` INTEGER, `Id` TEXT NOT NULL, `title` TEXT, `type` TEXT, `childrenCount` INTEGER NOT NULL, `isExpanded` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `searchType` TEXT, PRIMARY KEY(`Id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `moduleNotes` (`moduleId` TEXT NOT NULL, `notes` TEXT NOT NULL, `updatedOn` TEXT, `offlineUpdated` INTEGER NOT NULL, PRIMARY KEY(`moduleId`))");
        // roomInfo is keyed by roomId and also carries a separate non-unique index on that primary
        // key; both must exist for onValidateSchema to pass.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `roomInfo` (`roomName` TEXT NOT NULL, `roomId` TEXT NOT NULL, PRIMARY KEY(`roomId`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_roomInfo_roomId` ON `roomInfo` (`roomId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `replayChat` (`appearTime` INTEGER NOT NULL, `id` TEXT NOT NULL, `rank` INTEGER NOT NULL, `role` TEXT, `emojiId` TEXT, `msgType` TEXT, `dbtImg` TEXT, `roomId` TEXT NOT NULL, `text` TEXT, `userId` TEXT, `userName` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`roomId`) REFERENCES `roomInfo`(`roomId`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_replayChat_roomId` ON `replayChat` (`roomId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `reportIssue` (`moduleId` TEXT NOT NULL, `checkedList` TEXT NOT NULL, `isThroughout` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `screenshotList` TEXT NOT NULL, `text` TEXT NOT NULL, `courseId` TEXT, `courseName` TEXT, PRIMARY KEY(`moduleId`))");
        // NewsCard has _id as its primary key and also a unique index on (_id, lang). Because _id
        // alone is already unique, at most one row per _id can be stored: a row ('a','en')
        // followed by ('a','hn') conflicts on the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NewsCard` (`_id` TEXT NOT NULL, `image` TEXT NOT NULL, `lang` TEXT NOT NULL, `title` TEXT NOT NULL, `value` TEXT NOT NULL, `servesOn` TEXT NOT NULL, `createdOn` TEXT, `read` INTEGER NOT NULL, `isBookmarked` INTEGER NOT NULL, `backLink` TEXT NOT NULL, `video` TEXT, `translationAvailable` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_NewsCard__id_lang` ON `NewsCard` (`_id`, `lang`)");
        // QuestionData keeps paired en_ and hn_ columns for value, options, correct option and
        // solution. All ten columns are NOT NULL, so a row needs every one of them filled.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QuestionData` (`_id` TEXT NOT NULL, `servesOn` TEXT NOT NULL, `en_correct_option` TEXT NOT NULL, `en_value` TEXT NOT NULL, `en_options` TEXT NOT NULL, `en_solution` TEXT NOT NULL, `hn_correct_option` TEXT NOT NULL, `hn_value` TEXT NOT NULL, `hn_options` TEXT NOT NULL, `hn_solution` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prinoVexQuestion` (`moduleId` TEXT NOT NULL, `questionList` TEXT, `classId` TEXT, `parentType` TEXT, `lessonId` TEXT, PRIMARY KEY(`moduleId`))");
        // prinoVexSubmittedAnswers is keyed by quid alone, so a second answer for the same quid
        // replaces or conflicts with the first, even when its moduleId or class_id differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `prinoVexSubmittedAnswers` (`moduleId` TEXT NOT NULL, `class_id` TEXT NOT NULL, `quid` TEXT NOT NULL, `markedOption` TEXT, `time` INTEGER, `multiMarkedOptions` TEXT, PRIMARY KEY(`quid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pypSearchTerms` (`curTime` INTEGER NOT NULL, `term` TEXT, `pages` TEXT, PRIMARY KEY(`curTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emojis` (`id` TEXT NOT NULL, `name` TEXT, `unicode` TEXT, `url` TEXT, `offlineEmoji` TEXT, PRIMARY KEY(`id`))");
        // testResponses gets an autoincrement id, so nothing in the schema stops several rows with
        // the same testId and quesId. time, timeStamp and firstTimeStamp are stored as TEXT, not
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `testResponses` (`testId` TEXT NOT NULL, `quesId` TEXT NOT NULL, `currentQuestionId` TEXT NOT NULL, `timeStamp` TEXT NOT NULL, `markedOption` TEXT, `multiMarkedOptions` TEXT, `time` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, `lang` TEXT NOT NULL, `lessonId` TEXT, `parentId` TEXT, `parentType` TEXT, `sectionNo` INTEGER NOT NULL, `firstTimeStamp` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `superSearchTerm` (`curTime` INTEGER NOT NULL, `term` TEXT, PRIMARY KEY(`curTime`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `announcementCount` (`docId` TEXT NOT NULL, `collection` TEXT NOT NULL, `announcementCount` INTEGER NOT NULL, PRIMARY KEY(`docId`))");
        // dalteViaPageVisitedCounter, bnplEligibility, superPeltedorSeenCounter and
        // deListedCoursesPopupData each hold one row per key, with NOT NULL counters or amounts.
        // An UPDATE for a key that has no row yet changes nothing, so a new key needs an insert
        // first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dalteViaPageVisitedCounter` (`goalId` TEXT NOT NULL, `userSessionCount` INTEGER NOT NULL, `coursePageVisitCount` INTEGER NOT NULL, PRIMARY KEY(`goalId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `bnplEligibility` (`bnplName` TEXT NOT NULL, `eligibleAmount` INTEGER NOT NULL, `redirectionUrl` TEXT, `state` TEXT NOT NULL, `sessionToken` TEXT NOT NULL, PRIMARY KEY(`bnplName`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `superPeltedorSeenCounter` (`goalId` TEXT NOT NULL, `userSessionCount` INTEGER NOT NULL, `peltedorSeenCount` INTEGER NOT NULL, PRIMARY KEY(`goalId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `deListedCoursesPopupData` (`courseId` TEXT NOT NULL, `timesShown` INTEGER NOT NULL, `lastShownSessionCount` INTEGER NOT NULL, PRIMARY KEY(`courseId`))");
        // room_master_table holds the identity hash that RoomOpenHelper reads on later opens to
        // decide whether the file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row. The hash written here equals the
        // first hash passed to RoomOpenHelper after the delegate; if the two disagreed, the next
        // open would fail its identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8f25c71eb3ce092231c6fc6d3aebbb38')");
      }

      // Drops every table in the same order as createAllTables. RoomOpenHelper calls it for a
      // destructive migration and then rebuilds empty tables with createAllTables. Registered
      // callbacks are told afterwards through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `savedArticles`");
        _db.execSQL("DROP TABLE IF EXISTS `videoDownloadTable`");
        _db.execSQL("DROP TABLE IF EXISTS `videoModules`");
        _db.execSQL("DROP TABLE IF EXISTS `classSummary`");
        _db.execSQL("DROP TABLE IF EXISTS `searchTerms`");
        _db.execSQL("DROP TABLE IF EXISTS `doubtSubject`");
        _db.execSQL("DROP TABLE IF EXISTS `moduleNotes`");
        _db.execSQL("DROP TABLE IF EXISTS `roomInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `replayChat`");
        _db.execSQL("DROP TABLE IF EXISTS `reportIssue`");
        _db.execSQL("DROP TABLE IF EXISTS `NewsCard`");
        _db.execSQL("DROP TABLE IF EXISTS `QuestionData`");
        _db.execSQL("DROP TABLE IF EXISTS `prinoVexQuestion`");
        _db.execSQL("DROP TABLE IF EXISTS `prinoVexSubmittedAnswers`");
        _db.execSQL("DROP TABLE IF EXISTS `pypSearchTerms`");
        _db.execSQL("DROP TABLE IF EXISTS `emojis`");
        _db.execSQL("DROP TABLE IF EXISTS `testResponses`");
        _db.execSQL("DROP TABLE IF EXISTS `superSearchTerm`");
        _db.execSQL("DROP TABLE IF EXISTS `announcementCount`");
        _db.execSQL("DROP TABLE IF EXISTS `dalteViaPageVisitedCounter`");
        _db.execSQL("DROP TABLE IF EXISTS `bnplEligibility`");
        _db.execSQL("DROP TABLE IF EXISTS `superPeltedorSeenCounter`");
        _db.execSQL("DROP TABLE IF EXISTS `deListedCoursesPopupData`");
        // mCallbacks is null when the builder registered none, hence the guard. The index loop
        // visits callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Only forwards to callbacks. By the time it runs, the tables from createAllTables already
      // exist, so a callback can seed rows here.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any creation or migration. The order matters.
      // mDatabase is set first so the tracker and callbacks find the open database. Foreign keys
      // are switched on next, then the invalidation tracker is set up. User callbacks are told
      // last, so their queries already see enforced keys and tracked changes.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in RoomDatabase's mDatabase field, which the tracker setup
        // and later queries rely on.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracker on this connection so that later writes to the tracked tables can
        // be reported to observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration steps. The only work done here is DBUtil's FTS sync trigger
      // cleanup.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks the tables on disk against the expected schema, one table at a time in
      // createAllTables order. For each table it builds a TableInfo of columns, foreign keys and
      // indices, reads the real one with TableInfo.read, and returns an invalid result on the
      // first mismatch. RoomOpenHelper then fails the open with that message, and tables after the
      // mismatch are not checked.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map capacity is the column count. Keys are column names, so column order does not
        // affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsSavedArticles = new HashMap<String, TableInfo.Column>(14);
        // Column arguments are name, declared type, NOT NULL flag, position in the primary key (0
        // when not part of it, 1 for the first key column), default value and origin. Here id is
        // TEXT, required, and the sole key column, matching PRIMARY KEY(id) in createAllTables.
        _columnsSavedArticles.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // saved_time is the only REAL column in the schema and is nullable; both its type and the
        // false flag must match the CREATE statement, or validation fails.
        _columnsSavedArticles.put("saved_time", new TableInfo.Column("saved_time", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("saved", new TableInfo.Column("saved", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("seen", new TableInfo.Column("seen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("ttid", new TableInfo.Column("ttid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("completeContent", new TableInfo.Column("completeContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSavedArticles.put("operation", new TableInfo.Column("operation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // savedArticles declares no foreign keys, so an empty set is expected; a key present on
        // disk but missing from this set fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSavedArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSavedArticles = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, column list and sort orders. They must agree with
        // the CREATE UNIQUE INDEX statement for savedArticles.
        _indicesSavedArticles.add(new TableInfo.Index("index_savedArticles_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoSavedArticles = new TableInfo("savedArticles", _columnsSavedArticles, _foreignKeysSavedArticles, _indicesSavedArticles);
        // Reads the live table from the connection. If the table is missing, the result has no
        // columns, and the comparison below fails.
        final TableInfo _existingSavedArticles = TableInfo.read(_db, "savedArticles");
        // equals compares the expected and found descriptions. Any difference in a column's type,
        // nullability or key position, or in the foreign keys or indices, makes the open fail.
        if (! _infoSavedArticles.equals(_existingSavedArticles)) {
          // The message names the table and its entity class, followed by both descriptions, so
          // the log shows which column or index differs.
          return new RoomOpenHelper.ValidationResult(false, "savedArticles(com.dornerio.tbapp.models.misc.BlogPost).\n"
                  + " Expected:\n" + _infoSavedArticles + "\n"
                  + " Found:\n" + _existingSavedArticles);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoDownloadTable = new HashMap<String, TableInfo.Column>(13);
        _columnsVideoDownloadTable.put("videoId", new TableInfo.Column("videoId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("manifestUrl", new TableInfo.Column("manifestUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("licenseUrl", new TableInfo.Column("licenseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("assetKeyId", new TableInfo.Column("assetKeyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("moduleItemViewType", new TableInfo.Column("moduleItemViewType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("downloadProgress", new TableInfo.Column("downloadProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("sectionId", new TableInfo.Column("sectionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("courseName", new TableInfo.Column("courseName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("updatedTs", new TableInfo.Column("updatedTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("videoLicenseResponse", new TableInfo.Column("videoLicenseResponse", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoDownloadTable.put("watchProgress", new TableInfo.Column("watchProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoDownloadTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoDownloadTable = new HashSet<TableInfo.Index>(1);
        _indicesVideoDownloadTable.add(new TableInfo.Index("index_videoDownloadTable_videoId", true, Arrays.asList("videoId"), Arrays.asList("ASC")));
        final TableInfo _infoVideoDownloadTable = new TableInfo("videoDownloadTable", _columnsVideoDownloadTable, _foreignKeysVideoDownloadTable, _indicesVideoDownloadTable);
        final TableInfo _existingVideoDownloadTable = TableInfo.read(_db, "videoDownloadTable");
        if (! _infoVideoDownloadTable.equals(_existingVideoDownloadTable)) {
          return new RoomOpenHelper.ValidationResult(false, "videoDownloadTable(com.dornerio.tbapp.database.configs.VideoDownloadConfig).\n"
                  + " Expected:\n" + _infoVideoDownloadTable + "\n"
                  + " Found:\n" + _existingVideoDownloadTable);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoModules = new HashMap<String, TableInfo.Column>(9);
        _columnsVideoModules.put("updatedTs", new TableInfo.Column("updatedTs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("videoProgressList", new TableInfo.Column("videoProgressList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("classId", new TableInfo.Column("classId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("lessonId", new TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoModules.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the primary key at position 1; AUTOINCREMENT itself is not part of the compared
        // description.
        _columnsVideoModules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoModules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoModules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoModules = new TableInfo("videoModules", _columnsVideoModules, _foreignKeysVideoModules, _indicesVideoModules);
        final TableInfo _existingVideoModules = TableInfo.read(_db, "videoModules");
        if (! _infoVideoModules.equals(_existingVideoModules)) {
          return new RoomOpenHelper.ValidationResult(false, "videoModules(com.dornerio.tbapp.models.misc.VideoModule).\n"
                  + " Expected:\n" + _infoVideoModules + "\n"
                  + " Found:\n" + _existingVideoModules);
        }
        final HashMap<String, TableInfo.Column> _columnsClassSummary = new HashMap<String, TableInfo.Column>(6);
        _columnsClassSummary.put("_id", new TableInfo.Column("_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("purchaseThrough", new TableInfo.Column("purchaseThrough", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("sections", new TableInfo.Column("sections", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("classId", new TableInfo.Column("classId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("lastActivity", new TableInfo.Column("lastActivity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassSummary.put("sid", new TableInfo.Column("sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassSummary = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassSummary = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassSummary = new TableInfo("classSummary", _columnsClassSummary, _foreignKeysClassSummary, _indicesClassSummary);
        final TableInfo _existingClassSummary = TableInfo.read(_db, "classSummary");
        if (! _infoClassSummary.equals(_existingClassSummary)) {
          return new RoomOpenHelper.ValidationResult(false, "classSummary(com.dornerio.tbapp.models.selvoLia.ClassSummary).\n"
                  + " Expected:\n" + _infoClassSummary + "\n"
                  + " Found:\n" + _existingClassSummary);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchTerms = new HashMap<String, TableInfo.Column>(3);
        _columnsSearchTerms.put("curTime", new TableInfo.Column("curTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTerms.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchTerms.put("pages", new TableInfo.Column("pages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchTerms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchTerms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchTerms = new TableInfo("searchTerms", _columnsSearchTerms, _foreignKeysSearchTerms, _indicesSearchTerms);
        final TableInfo _existingSearchTerms = TableInfo.read(_db, "searchTerms");
        if (! _infoSearchTerms.equals(_existingSearchTerms)) {
          return new RoomOpenHelper.ValidationResult(false, "searchTerms(com.dornerio.tbapp.models.search.SearchTerm).\n"
                  + " Expected:\n" + _infoSearchTerms + "\n"
                  + " Found:\n" + _existingSearchTerms);
        }
        final HashMap<String, TableInfo.Column> _columnsDoubtSubject = new HashMap<String, TableInfo.Column>(9);
        _columnsDoubtSubject.put("children", new TableInfo.Column("children", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("count", new TableInfo.Column("count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("Id", new TableInfo.Column("Id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("childrenCount", new TableInfo.Column("childrenCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("isExpanded", new TableInfo.Column("isExpanded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDoubtSubject.put("searchType", new TableInfo.Column("searchType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDoubtSubject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDoubtSubject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDoubtSubject = new TableInfo("doubtSubject", _columnsDoubtSubject, _foreignKeysDoubtSubject, _indicesDoubtSubject);
        final TableInfo _existingDoubtSubject = TableInfo.read(_db, "doubtSubject");
        if (! _infoDoubtSubject.equals(_existingDoubtSubject)) {
          return new RoomOpenHelper.ValidationResult(false, "doubtSubject(com.dornerio.tbapp.models.dnd.DoubtSubjectItem).\n"
                  + " Expected:\n" + _infoDoubtSubject + "\n"
                  + " Found:\n" + _existingDoubtSubject);
        }
        final HashMap<String, TableInfo.Column> _columnsModuleNotes = new HashMap<String, TableInfo.Column>(4);
        _columnsModuleNotes.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleNotes.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleNotes.put("updatedOn", new TableInfo.Column("updatedOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsModuleNotes.put("offlineUpdated", new TableInfo.Column("offlineUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysModuleNotes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesModuleNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoModuleNotes = new TableInfo("moduleNotes", _columnsModuleNotes, _foreignKeysModuleNotes, _indicesModuleNotes);
        final TableInfo _existingModuleNotes = TableInfo.read(_db, "moduleNotes");
        if (! _infoModuleNotes.equals(_existingModuleNotes)) {
          return new RoomOpenHelper.ValidationResult(false, "moduleNotes(com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes).\n"
                  + " Expected:\n" + _infoModuleNotes + "\n"
                  + " Found:\n" + _existingModuleNotes);
        }
        // In roomInfo, roomId is the key at position 1, while roomName is required but not a key,
        // even though roomName is listed first.
        final HashMap<String, TableInfo.Column> _columnsRoomInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsRoomInfo.put("roomName", new TableInfo.Column("roomName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRoomInfo.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRoomInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRoomInfo = new HashSet<TableInfo.Index>(1);
        // The index on roomId is expected to be non-unique (false), matching the plain CREATE
        // INDEX; uniqueness comes from the primary key instead.
        _indicesRoomInfo.add(new TableInfo.Index("index_roomInfo_roomId", false, Arrays.asList("roomId"), Arrays.asList("ASC")));
        final TableInfo _infoRoomInfo = new TableInfo("roomInfo", _columnsRoomInfo, _foreignKeysRoomInfo, _indicesRoomInfo);
        final TableInfo _existingRoomInfo = TableInfo.read(_db, "roomInfo");
        if (! _infoRoomInfo.equals(_existingRoomInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "roomInfo(com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.RoomInfo).\n"
                  + " Expected:\n" + _infoRoomInfo + "\n"
                  + " Found:\n" + _existingRoomInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsReplayChat = new HashMap<String, TableInfo.Column>(11);
        _columnsReplayChat.put("appearTime", new TableInfo.Column("appearTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("rank", new TableInfo.Column("rank", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("emojiId", new TableInfo.Column("emojiId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("msgType", new TableInfo.Column("msgType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("dbtImg", new TableInfo.Column("dbtImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("roomId", new TableInfo.Column("roomId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReplayChat.put("userName", new TableInfo.Column("userName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // replayChat is the only table with a foreign key, so this is the only foreign-key set
        // with an entry.
        final HashSet<TableInfo.ForeignKey> _foreignKeysReplayChat = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns and the referenced columns. CASCADE on delete and NO ACTION on
        // update match the REFERENCES clause in createAllTables.
        _foreignKeysReplayChat.add(new TableInfo.ForeignKey("roomInfo", "CASCADE", "NO ACTION", Arrays.asList("roomId"), Arrays.asList("roomId")));
        final HashSet<TableInfo.Index> _indicesReplayChat = new HashSet<TableInfo.Index>(1);
        _indicesReplayChat.add(new TableInfo.Index("index_replayChat_roomId", false, Arrays.asList("roomId"), Arrays.asList("ASC")));
        final TableInfo _infoReplayChat = new TableInfo("replayChat", _columnsReplayChat, _foreignKeysReplayChat, _indicesReplayChat);
        final TableInfo _existingReplayChat = TableInfo.read(_db, "replayChat");
        if (! _infoReplayChat.equals(_existingReplayChat)) {
          return new RoomOpenHelper.ValidationResult(false, "replayChat(com.dornerio.tbapp.models.ixbeVex.offlineReplay.chats.ReplayMessage).\n"
                  + " Expected:\n" + _infoReplayChat + "\n"
                  + " Found:\n" + _existingReplayChat);
        }
        final HashMap<String, TableInfo.Column> _columnsReportIssue = new HashMap<String, TableInfo.Column>(8);
        _columnsReportIssue.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("checkedList", new TableInfo.Column("checkedList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("isThroughout", new TableInfo.Column("isThroughout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("screenshotList", new TableInfo.Column("screenshotList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportIssue.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportIssue = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportIssue = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportIssue = new TableInfo("reportIssue", _columnsReportIssue, _foreignKeysReportIssue, _indicesReportIssue);
        final TableInfo _existingReportIssue = TableInfo.read(_db, "reportIssue");
        if (! _infoReportIssue.equals(_existingReportIssue)) {
          return new RoomOpenHelper.ValidationResult(false, "reportIssue(com.dornerio.tbapp.models.courseVideo.rating.ReportIssue).\n"
                  + " Expected:\n" + _infoReportIssue + "\n"
                  + " Found:\n" + _existingReportIssue);
        }
        final HashMap<String, TableInfo.Column> _columnsNewsCard = new HashMap<String, TableInfo.Column>(12);
        _columnsNewsCard.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("image", new TableInfo.Column("image", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("servesOn", new TableInfo.Column("servesOn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("backLink", new TableInfo.Column("backLink", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("video", new TableInfo.Column("video", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNewsCard.put("translationAvailable", new TableInfo.Column("translationAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNewsCard = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNewsCard = new HashSet<TableInfo.Index>(1);
        // The NewsCard index is unique over two columns, each with its own ASC order, in the same
        // order as the CREATE statement: _id, then lang.
        _indicesNewsCard.add(new TableInfo.Index("index_NewsCard__id_lang", true, Arrays.asList("_id","lang"), Arrays.asList("ASC","ASC")));
        final TableInfo _infoNewsCard = new TableInfo("NewsCard", _columnsNewsCard, _foreignKeysNewsCard, _indicesNewsCard);
        final TableInfo _existingNewsCard = TableInfo.read(_db, "NewsCard");
        if (! _infoNewsCard.equals(_existingNewsCard)) {
          return new RoomOpenHelper.ValidationResult(false, "NewsCard(com.dornerio.tbapp.models.currentAffair.NewsCard).\n"
                  + " Expected:\n" + _infoNewsCard + "\n"
                  + " Found:\n" + _existingNewsCard);
        }
        final HashMap<String, TableInfo.Column> _columnsQuestionData = new HashMap<String, TableInfo.Column>(10);
        _columnsQuestionData.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("servesOn", new TableInfo.Column("servesOn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_correct_option", new TableInfo.Column("en_correct_option", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_value", new TableInfo.Column("en_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_options", new TableInfo.Column("en_options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("en_solution", new TableInfo.Column("en_solution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_correct_option", new TableInfo.Column("hn_correct_option", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_value", new TableInfo.Column("hn_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_options", new TableInfo.Column("hn_options", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQuestionData.put("hn_solution", new TableInfo.Column("hn_solution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionData = new TableInfo("QuestionData", _columnsQuestionData, _foreignKeysQuestionData, _indicesQuestionData);
        final TableInfo _existingQuestionData = TableInfo.read(_db, "QuestionData");
        if (! _infoQuestionData.equals(_existingQuestionData)) {
          return new RoomOpenHelper.ValidationResult(false, "QuestionData(com.dornerio.tbapp.database.QuestionData).\n"
                  + " Expected:\n" + _infoQuestionData + "\n"
                  + " Found:\n" + _existingQuestionData);
        }
        final HashMap<String, TableInfo.Column> _columnsPrinoVexQuestion = new HashMap<String, TableInfo.Column>(5);
        _columnsPrinoVexQuestion.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("questionList", new TableInfo.Column("questionList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("classId", new TableInfo.Column("classId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexQuestion.put("lessonId", new TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinoVexQuestion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrinoVexQuestion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrinoVexQuestion = new TableInfo("prinoVexQuestion", _columnsPrinoVexQuestion, _foreignKeysPrinoVexQuestion, _indicesPrinoVexQuestion);
        final TableInfo _existingPrinoVexQuestion = TableInfo.read(_db, "prinoVexQuestion");
        if (! _infoPrinoVexQuestion.equals(_existingPrinoVexQuestion)) {
          return new RoomOpenHelper.ValidationResult(false, "prinoVexQuestion(com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion).\n"
                  + " Expected:\n" + _infoPrinoVexQuestion + "\n"
                  + " Found:\n" + _existingPrinoVexQuestion);
        }
        final HashMap<String, TableInfo.Column> _columnsPrinoVexSubmittedAnswers = new HashMap<String, TableInfo.Column>(6);
        // moduleId is required but has key position 0; quid is the only key column of this table.
        _columnsPrinoVexSubmittedAnswers.put("moduleId", new TableInfo.Column("moduleId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("class_id", new TableInfo.Column("class_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("quid", new TableInfo.Column("quid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("markedOption", new TableInfo.Column("markedOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrinoVexSubmittedAnswers.put("multiMarkedOptions", new TableInfo.Column("multiMarkedOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrinoVexSubmittedAnswers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrinoVexSubmittedAnswers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrinoVexSubmittedAnswers = new TableInfo("prinoVexSubmittedAnswers", _columnsPrinoVexSubmittedAnswers, _foreignKeysPrinoVexSubmittedAnswers, _indicesPrinoVexSubmittedAnswers);
        final TableInfo _existingPrinoVexSubmittedAnswers = TableInfo.read(_db, "prinoVexSubmittedAnswers");
        if (! _infoPrinoVexSubmittedAnswers.equals(_existingPrinoVexSubmittedAnswers)) {
          return new RoomOpenHelper.ValidationResult(false, "prinoVexSubmittedAnswers(com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions).\n"
                  + " Expected:\n" + _infoPrinoVexSubmittedAnswers + "\n"
                  + " Found:\n" + _existingPrinoVexSubmittedAnswers);
        }
        final HashMap<String, TableInfo.Column> _columnsPypSearchTerms = new HashMap<String, TableInfo.Column>(3);
        _columnsPypSearchTerms.put("curTime", new TableInfo.Column("curTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPypSearchTerms.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPypSearchTerms.put("pages", new TableInfo.Column("pages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPypSearchTerms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPypSearchTerms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPypSearchTerms = new TableInfo("pypSearchTerms", _columnsPypSearchTerms, _foreignKeysPypSearchTerms, _indicesPypSearchTerms);
        final TableInfo _existingPypSearchTerms = TableInfo.read(_db, "pypSearchTerms");
        if (! _infoPypSearchTerms.equals(_existingPypSearchTerms)) {
          return new RoomOpenHelper.ValidationResult(false, "pypSearchTerms(com.dornerio.tbapp.models.search.PypSearchTerm).\n"
                  + " Expected:\n" + _infoPypSearchTerms + "\n"
                  + " Found:\n" + _existingPypSearchTerms);
        }
        final HashMap<String, TableInfo.Column> _columnsEmojis = new HashMap<String, TableInfo.Column>(5);
        _columnsEmojis.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("unicode", new TableInfo.Column("unicode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmojis.put("offlineEmoji", new TableInfo.Column("offlineEmoji", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmojis = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmojis = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmojis = new TableInfo("emojis", _columnsEmojis, _foreignKeysEmojis, _indicesEmojis);
        final TableInfo _existingEmojis = TableInfo.read(_db, "emojis");
        if (! _infoEmojis.equals(_existingEmojis)) {
          return new RoomOpenHelper.ValidationResult(false, "emojis(com.dornerio.tbapp.models.emoji.Emoji).\n"
                  + " Expected:\n" + _infoEmojis + "\n"
                  + " Found:\n" + _existingEmojis);
        }
        // testResponses has fifteen columns. time, timeStamp and firstTimeStamp are compared as
        // TEXT, and id, the autoincrement key, as INTEGER.
        final HashMap<String, TableInfo.Column> _columnsTestResponses = new HashMap<String, TableInfo.Column>(15);
        _columnsTestResponses.put("testId", new TableInfo.Column("testId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("quesId", new TableInfo.Column("quesId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("currentQuestionId", new TableInfo.Column("currentQuestionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("markedOption", new TableInfo.Column("markedOption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("multiMarkedOptions", new TableInfo.Column("multiMarkedOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("time", new TableInfo.Column("time", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("lang", new TableInfo.Column("lang", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("lessonId", new TableInfo.Column("lessonId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("parentType", new TableInfo.Column("parentType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("sectionNo", new TableInfo.Column("sectionNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("firstTimeStamp", new TableInfo.Column("firstTimeStamp", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResponses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResponses = new TableInfo("testResponses", _columnsTestResponses, _foreignKeysTestResponses, _indicesTestResponses);
        final TableInfo _existingTestResponses = TableInfo.read(_db, "testResponses");
        if (! _infoTestResponses.equals(_existingTestResponses)) {
          return new RoomOpenHelper.ValidationResult(false, "testResponses(com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse).\n"
                  + " Expected:\n" + _infoTestResponses + "\n"
                  + " Found:\n" + _existingTestResponses);
        }
        final HashMap<String, TableInfo.Column> _columnsSuperSearchTerm = new HashMap<String, TableInfo.Column>(2);
        _columnsSuperSearchTerm.put("curTime", new TableInfo.Column("curTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuperSearchTerm.put("term", new TableInfo.Column("term", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuperSearchTerm = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuperSearchTerm = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuperSearchTerm = new TableInfo("superSearchTerm", _columnsSuperSearchTerm, _foreignKeysSuperSearchTerm, _indicesSuperSearchTerm);
        final TableInfo _existingSuperSearchTerm = TableInfo.read(_db, "superSearchTerm");
        if (! _infoSuperSearchTerm.equals(_existingSuperSearchTerm)) {
          return new RoomOpenHelper.ValidationResult(false, "superSearchTerm(com.dornerio.tbapp.models.search.SuperSearchTerm).\n"
                  + " Expected:\n" + _infoSuperSearchTerm + "\n"
                  + " Found:\n" + _existingSuperSearchTerm);
        }
        final HashMap<String, TableInfo.Column> _columnsAnnouncementCount = new HashMap<String, TableInfo.Column>(3);
        _columnsAnnouncementCount.put("docId", new TableInfo.Column("docId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementCount.put("collection", new TableInfo.Column("collection", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnnouncementCount.put("announcementCount", new TableInfo.Column("announcementCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncementCount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnouncementCount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnouncementCount = new TableInfo("announcementCount", _columnsAnnouncementCount, _foreignKeysAnnouncementCount, _indicesAnnouncementCount);
        final TableInfo _existingAnnouncementCount = TableInfo.read(_db, "announcementCount");
        if (! _infoAnnouncementCount.equals(_existingAnnouncementCount)) {
          return new RoomOpenHelper.ValidationResult(false, "announcementCount(com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementCount).\n"
                  + " Expected:\n" + _infoAnnouncementCount + "\n"
                  + " Found:\n" + _existingAnnouncementCount);
        }
        final HashMap<String, TableInfo.Column> _columnsDalteViaPageVisitedCounter = new HashMap<String, TableInfo.Column>(3);
        _columnsDalteViaPageVisitedCounter.put("goalId", new TableInfo.Column("goalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalteViaPageVisitedCounter.put("userSessionCount", new TableInfo.Column("userSessionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDalteViaPageVisitedCounter.put("coursePageVisitCount", new TableInfo.Column("coursePageVisitCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDalteViaPageVisitedCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDalteViaPageVisitedCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDalteViaPageVisitedCounter = new TableInfo("dalteViaPageVisitedCounter", _columnsDalteViaPageVisitedCounter, _foreignKeysDalteViaPageVisitedCounter, _indicesDalteViaPageVisitedCounter);
        final TableInfo _existingDalteViaPageVisitedCounter = TableInfo.read(_db, "dalteViaPageVisitedCounter");
        if (! _infoDalteViaPageVisitedCounter.equals(_existingDalteViaPageVisitedCounter)) {
          return new RoomOpenHelper.ValidationResult(false, "dalteViaPageVisitedCounter(com.dornerio.tbapp.models.selvoLia.DalteViaPageVisitCount).\n"
                  + " Expected:\n" + _infoDalteViaPageVisitedCounter + "\n"
                  + " Found:\n" + _existingDalteViaPageVisitedCounter);
        }
        final HashMap<String, TableInfo.Column> _columnsBnplEligibility = new HashMap<String, TableInfo.Column>(5);
        _columnsBnplEligibility.put("bnplName", new TableInfo.Column("bnplName", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBnplEligibility.put("eligibleAmount", new TableInfo.Column("eligibleAmount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBnplEligibility.put("redirectionUrl", new TableInfo.Column("redirectionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBnplEligibility.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBnplEligibility.put("sessionToken", new TableInfo.Column("sessionToken", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBnplEligibility = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBnplEligibility = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBnplEligibility = new TableInfo("bnplEligibility", _columnsBnplEligibility, _foreignKeysBnplEligibility, _indicesBnplEligibility);
        final TableInfo _existingBnplEligibility = TableInfo.read(_db, "bnplEligibility");
        if (! _infoBnplEligibility.equals(_existingBnplEligibility)) {
          return new RoomOpenHelper.ValidationResult(false, "bnplEligibility(com.dornerio.tbapp.models.bnpl.BNPLEligibility).\n"
                  + " Expected:\n" + _infoBnplEligibility + "\n"
                  + " Found:\n" + _existingBnplEligibility);
        }
        final HashMap<String, TableInfo.Column> _columnsSuperPeltedorSeenCounter = new HashMap<String, TableInfo.Column>(3);
        _columnsSuperPeltedorSeenCounter.put("goalId", new TableInfo.Column("goalId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuperPeltedorSeenCounter.put("userSessionCount", new TableInfo.Column("userSessionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSuperPeltedorSeenCounter.put("peltedorSeenCount", new TableInfo.Column("peltedorSeenCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSuperPeltedorSeenCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSuperPeltedorSeenCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSuperPeltedorSeenCounter = new TableInfo("superPeltedorSeenCounter", _columnsSuperPeltedorSeenCounter, _foreignKeysSuperPeltedorSeenCounter, _indicesSuperPeltedorSeenCounter);
        final TableInfo _existingSuperPeltedorSeenCounter = TableInfo.read(_db, "superPeltedorSeenCounter");
        if (! _infoSuperPeltedorSeenCounter.equals(_existingSuperPeltedorSeenCounter)) {
          return new RoomOpenHelper.ValidationResult(false, "superPeltedorSeenCounter(com.dornerio.tbapp.models.misc.SuperPeltedorVisitedCount).\n"
                  + " Expected:\n" + _infoSuperPeltedorSeenCounter + "\n"
                  + " Found:\n" + _existingSuperPeltedorSeenCounter);
        }
        final HashMap<String, TableInfo.Column> _columnsDeListedCoursesPopupData = new HashMap<String, TableInfo.Column>(3);
        _columnsDeListedCoursesPopupData.put("courseId", new TableInfo.Column("courseId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeListedCoursesPopupData.put("timesShown", new TableInfo.Column("timesShown", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDeListedCoursesPopupData.put("lastShownSessionCount", new TableInfo.Column("lastShownSessionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeListedCoursesPopupData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeListedCoursesPopupData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeListedCoursesPopupData = new TableInfo("deListedCoursesPopupData", _columnsDeListedCoursesPopupData, _foreignKeysDeListedCoursesPopupData, _indicesDeListedCoursesPopupData);
        final TableInfo _existingDeListedCoursesPopupData = TableInfo.read(_db, "deListedCoursesPopupData");
        if (! _infoDeListedCoursesPopupData.equals(_existingDeListedCoursesPopupData)) {
          return new RoomOpenHelper.ValidationResult(false, "deListedCoursesPopupData(com.dornerio.tbapp.models.tb_super.postPurchase.course.DelistedCoursesTableItem).\n"
                  + " Expected:\n" + _infoDeListedCoursesPopupData + "\n"
                  + " Found:\n" + _existingDeListedCoursesPopupData);
        }
        // Reached only when every one of the twenty-three tables matched; a valid result needs no
        // message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No post-migration work is needed, since there are no FTS tables or triggers to recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Nothing to do after a migration.
      }
    }, "8f25c71eb3ce092231c6fc6d3aebbb38", "16a9ad7edf5f507c587d47cdf77bed38");
    // Passes the context and database name from the builder's configuration, together with the
    // RoomOpenHelper callback; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration builds the concrete helper. Building it does not open the
    // file; that happens on the first getWritableDatabase or getReadableDatabase call, as in
    // clearAllTables.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // No automatic migrations are declared, so the supplied spec map is not consulted and an empty
  // list is returned. Schema changes rely on migrations or a destructive fallback set on the
  // builder.
  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Returns a new empty set on each call: with no automatic migrations, there are no spec classes
  // the builder must supply.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Tells RoomDatabase which type-converter classes each DAO needs, keyed by DAO interface;
  // converter instances supplied to the builder are matched against these lists at initialization.
  // Each value comes from a static method on the matching implementation class, and the twenty
  // entries pair with the twenty DAO getters.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keys are the DAO interfaces, not the implementation classes, so a lookup must use the
    // interface class.
    _typeConvertersMap.put(ReplayChatDao.class, ReplayChatDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DalteViaDao.class, DalteViaDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GoalDao.class, GoalDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ReportDao.class, ReportDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SuperSearchDao.class, SuperSearchDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuizDao.class, QuizDaoImpl.getRequiredConverters());
    // This entry takes its list from requiredConverterClasses rather than getRequiredConverters.
    _typeConvertersMap.put(TestResponseDao.class, TestResponseDaoImpl.requiredConverterClasses());
    _typeConvertersMap.put(DoubtDao.class, DoubtDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PaymentDao.class, PaymentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NotesDao.class, NotesDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(QuestionDao.class, QuestionDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AnnouncementDao.class, AnnouncementDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SearchTermDao.class, SearchTermDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(ClassSummaryDao.class, ClassSummaryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(NewsCardDao.class, NewsCardDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(BlogDao.class, BlogDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PeltedorDao.class, PeltedorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SuperDao.class, SuperDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoDownloadDao.class, VideoDownloadDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(VideoModuleDao.class, VideoModuleDaoImpl.getRequiredConverters());
    // The map is built fresh on each call and is not cached.
    return _typeConvertersMap;
  }

  // Returns the one TestResponseDao for this database, built on the first call under the instance
  // lock and read without locking afterwards. The same TestResponseDao.class key appears in
  // getRequiredTypeConverters.
  @Override
  public TestResponseDao getTestResponseDao() {
    if (testResponseDao != null) {
      return testResponseDao;
    } else {
      synchronized(this) {
        if(testResponseDao == null) {
          testResponseDao = new TestResponseDaoImpl(this);
        }
        return testResponseDao;
      }
    }
  }

  // QuizDao accessor. The second null check inside synchronized stops two racing first callers
  // from building two QuizDaoImpl objects.
  @Override
  public QuizDao getQuizDao() {
    if (quizDao != null) {
      return quizDao;
    } else {
      synchronized(this) {
        if(quizDao == null) {
          quizDao = new QuizDaoImpl(this);
        }
        return quizDao;
      }
    }
  }

  // QuestionDao accessor. Nothing in this class resets questionDao, so the object lives as long as
  // this database instance.
  @Override
  public QuestionDao getQuestionDao() {
    if (questionDao != null) {
      return questionDao;
    } else {
      synchronized(this) {
        if(questionDao == null) {
          questionDao = new QuestionDaoImpl(this);
        }
        return questionDao;
      }
    }
  }

  // DoubtDao accessor following the shared pattern; the DoubtDaoImpl constructor receives this
  // database and runs once per successful creation.
  @Override
  public DoubtDao getDoubtDao() {
    if (doubtDao != null) {
      return doubtDao;
    } else {
      synchronized(this) {
        if(doubtDao == null) {
          doubtDao = new DoubtDaoImpl(this);
        }
        return doubtDao;
      }
    }
  }

  // PaymentDao accessor. It reads and writes paymentDaoImpl, the one field whose name does not
  // follow its interface name.
  @Override
  public PaymentDao getPaymentDao() {
    if (paymentDaoImpl != null) {
      return paymentDaoImpl;
    } else {
      synchronized(this) {
        if(paymentDaoImpl == null) {
          paymentDaoImpl = new PaymentDaoImpl(this);
        }
        return paymentDaoImpl;
      }
    }
  }

  // NotesDao accessor. The first call, from whichever thread, creates NotesDaoImpl under the lock,
  // and the volatile field publishes it to later callers.
  @Override
  public NotesDao getNotesDao() {
    if (notesDao != null) {
      return notesDao;
    } else {
      synchronized(this) {
        if(notesDao == null) {
          notesDao = new NotesDaoImpl(this);
        }
        return notesDao;
      }
    }
  }

  // DalteViaDao accessor, cached in dalteViaDao after the first call.
  @Override
  public DalteViaDao getDalteViaDao() {
    if (dalteViaDao != null) {
      return dalteViaDao;
    } else {
      synchronized(this) {
        if(dalteViaDao == null) {
          dalteViaDao = new DalteViaDaoImpl(this);
        }
        return dalteViaDao;
      }
    }
  }

  // SearchTermDao accessor. Every call after the first returns the cached instance without
  // locking.
  @Override
  public SearchTermDao getSearchTermDao() {
    if (searchTermDao != null) {
      return searchTermDao;
    } else {
      synchronized(this) {
        if(searchTermDao == null) {
          searchTermDao = new SearchTermDaoImpl(this);
        }
        return searchTermDao;
      }
    }
  }

  // ReportDao accessor. If the ReportDaoImpl constructor throws, the field stays null, and the
  // next call tries creation again.
  @Override
  public ReportDao getReportDao() {
    if (reportDao != null) {
      return reportDao;
    } else {
      synchronized(this) {
        if(reportDao == null) {
          reportDao = new ReportDaoImpl(this);
        }
        return reportDao;
      }
    }
  }

  // GoalDao accessor. Its lock is this database, the same monitor the other getters use, so it can
  // wait behind another DAO's first creation.
  @Override
  public GoalDao getGoalDao() {
    if (goalDao != null) {
      return goalDao;
    } else {
      synchronized(this) {
        if(goalDao == null) {
          goalDao = new GoalDaoImpl(this);
        }
        return goalDao;
      }
    }
  }

  // SuperSearchDao accessor. Creation succeeds at most once per database instance, so repeated
  // calls cost only a volatile read.
  @Override
  public SuperSearchDao getSuperSearchDao() {
    if (superSearchDao != null) {
      return superSearchDao;
    } else {
      synchronized(this) {
        if(superSearchDao == null) {
          superSearchDao = new SuperSearchDaoImpl(this);
        }
        return superSearchDao;
      }
    }
  }

  // NewsCardDao accessor cached in newsCardDao. The returned object is shared by all callers, so
  // it must not hold per-caller state.
  @Override
  public NewsCardDao getNewsCardDao() {
    if (newsCardDao != null) {
      return newsCardDao;
    } else {
      synchronized(this) {
        if(newsCardDao == null) {
          newsCardDao = new NewsCardDaoImpl(this);
        }
        return newsCardDao;
      }
    }
  }

  // ReplayChatDao accessor. Its field is declared first among the cached DAOs, but the getter
  // follows the same pattern as the rest.
  @Override
  public ReplayChatDao getReplayChatDao() {
    if (replayChatDao != null) {
      return replayChatDao;
    } else {
      synchronized(this) {
        if(replayChatDao == null) {
          replayChatDao = new ReplayChatDaoImpl(this);
        }
        return replayChatDao;
      }
    }
  }

  // BlogDao accessor, built on first use with BlogDaoImpl(this) and cached in blogDao.
  @Override
  public BlogDao getBlogDao() {
    if (blogDao != null) {
      return blogDao;
    } else {
      synchronized(this) {
        if(blogDao == null) {
          blogDao = new BlogDaoImpl(this);
        }
        return blogDao;
      }
    }
  }

  // PeltedorDao accessor with the same double-checked creation, cached in peltedorDao.
  @Override
  public PeltedorDao getPeltedorDao() {
    if (peltedorDao != null) {
      return peltedorDao;
    } else {
      synchronized(this) {
        if(peltedorDao == null) {
          peltedorDao = new PeltedorDaoImpl(this);
        }
        return peltedorDao;
      }
    }
  }

  // SuperDao accessor, cached in superDao, which is a separate field from superSearchDao.
  @Override
  public SuperDao getSuperDao() {
    if (superDao != null) {
      return superDao;
    } else {
      synchronized(this) {
        if(superDao == null) {
          superDao = new SuperDaoImpl(this);
        }
        return superDao;
      }
    }
  }

  // AnnouncementDao accessor, cached in announcementDao after the first call.
  @Override
  public AnnouncementDao getAnnouncementDao() {
    if (announcementDao != null) {
      return announcementDao;
    } else {
      synchronized(this) {
        if(announcementDao == null) {
          announcementDao = new AnnouncementDaoImpl(this);
        }
        return announcementDao;
      }
    }
  }

  // ClassSummaryDao accessor, the last of the twenty lazily built DAOs, cached in classSummaryDao.
  @Override
  public ClassSummaryDao getClassSummaryDao() {
    if (classSummaryDao != null) {
      return classSummaryDao;
    } else {
      synchronized(this) {
        if(classSummaryDao == null) {
          classSummaryDao = new ClassSummaryDaoImpl(this);
        }
        return classSummaryDao;
      }
    }
  }
}
