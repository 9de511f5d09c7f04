/*
 * Carries out the video download calls on the Room database given to its constructor. Whole rows
 * are written through one insertion adapter. The state, module and delete updates use three shared
 * prepared statements, and each of these runs in its own transaction through __execute. Reads
 * share two helpers: __queryConfigs turns each row into a VideoDownloadConfig, decoding the module
 * through __module and the license through JsonConverter, while __queryInt returns the first
 * column of the first row. __moduleJson writes the module and __module reads it back, and both
 * rely on the same moduleClass property, so the two must change together.
 */
package app.testresponses;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dornerio.tbapp.database.configs.VideoDownloadConfig;
import com.dornerio.tbapp.models.selvoLia.download.VideoLicenseResponse;
import com.dornerio.tbapp.models.viewType.ModuleItemViewType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converters.JsonConverter;

/**
 * Room data access object for videoDownloadTable. The module and the license response are kept as
 * JSON text (the module with the name of its row class). Every call runs on the calling thread.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoDownloadDaoImpl implements VideoDownloadDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VideoDownloadConfig> __insertionAdapterOfVideoDownloadConfig;

    // Turns the license response into the text of the videoLicenseResponse column and back; a null
    // result is stored as SQL NULL.
    private final JsonConverter __jsonConverter = new JsonConverter();

    // Name of the JSON property that holds the module's runtime class name; __moduleJson writes it
    // and __module reads it, so both must use the same value.
    private static final String MODULE_CLASS = "moduleClass";

    // Used only for the module column, which needs the class name added to its JSON tree.
    private final Gson __gson = new Gson();

    // Each of the three shared statements is compiled once and reused; every acquire is paired
    // with a release in __execute.
    private final SharedSQLiteStatement __preparedStmtOfUpdateState;

    private final SharedSQLiteStatement __preparedStmtOfInsertModule;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public VideoDownloadDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoDownloadConfig = new EntityInsertionAdapter<VideoDownloadConfig>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // The thirteen columns here must stay in the same order as the bind indices below;
                // INSERT OR REPLACE overwrites any row the new one conflicts with instead of
                // failing.
                return "INSERT OR REPLACE INTO `videoDownloadTable` (`videoId`,`manifestUrl`,`licenseUrl`,`assetKeyId`,`isDownloaded`,`moduleItemViewType`,`downloadProgress`,`courseId`,`sectionId`,`courseName`,`updatedTs`,`videoLicenseResponse`,`watchProgress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final VideoDownloadConfig entity) {
                statement.bindString(1, entity.getVideoId());
                statement.bindString(2, entity.getManifestUrl());
                statement.bindString(3, entity.getLicenseUrl());
                statement.bindString(4, entity.getAssetKeyId());
                // The download state is stored as a number; getDownloadCount treats 3 as a
                // finished download.
                statement.bindLong(5, entity.isDownloaded());
                // A null module binds SQL NULL, which __queryConfigs reads back as a null module.
                final String _tmp = __moduleJson(entity.getModuleItemViewType());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
                statement.bindLong(7, entity.getDownloadProgress());
                statement.bindString(8, entity.getCourseId());
                statement.bindString(9, entity.getSectionId());
                statement.bindString(10, entity.getCourseName());
                statement.bindLong(11, entity.getUpdatedTs());
                final String _tmp_1 = __jsonConverter.toJson(entity.getVideoLicenseResponse());
                if (_tmp_1 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, _tmp_1);
                }
                statement.bindLong(13, entity.getWatchProgress());
            }
        };
        this.__preparedStmtOfUpdateState = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // strftime('%s', 'now') gives whole seconds since the Unix epoch; multiplying by
                // 1000 gives milliseconds. For example, a time 12.7 s past the epoch is stored as
                // 12000, so the value is always a multiple of 1000.
                return "UPDATE videoDownloadTable SET isDownloaded = ?, updatedTs = strftime('%s', 'now') * 1000 WHERE videoId = ?";
            }
        };
        this.__preparedStmtOfInsertModule = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE videoDownloadTable SET moduleItemViewType = ? WHERE videoId = ?";
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM videoDownloadTable WHERE videoId = ?";
            }
        };
    }

    @Override
    public void insert(final VideoDownloadConfig config) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs inside its own transaction, so the row is kept only if the insert completes
            // without throwing.
            __insertionAdapterOfVideoDownloadConfig.insert(config);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateState(final String id, final int state) {
        __db.assertNotSuspendingTransaction();
        // Acquire hands out the shared compiled statement; __execute releases it after running the
        // update, and the next call can then reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateState.acquire();
        int _argIndex = 1;
        // Indices follow the placeholders in the SQL: the state at 1 and the video id at 2.
        _stmt.bindLong(_argIndex, state);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        __execute(__preparedStmtOfUpdateState, _stmt);
    }

    @Override
    public void insertModule(final String id, final ModuleItemViewType moduleItemViewType) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfInsertModule.acquire();
        int _argIndex = 1;
        // Goes through the same JSON form as insert, so __module can read the stored value back.
        final String _tmp = __moduleJson(moduleItemViewType);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        __execute(__preparedStmtOfInsertModule, _stmt);
    }

    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        __execute(__preparedStmtOfDeleteById, _stmt);
    }

    // Runs one UPDATE or DELETE in its own transaction. The outer finally releases the statement
    // even when beginTransaction or the statement throws. The number of rows changed is not
    // returned, so an id that matches no row passes silently.
    private void __execute(final SharedSQLiteStatement statement, final SupportSQLiteStatement _stmt) {
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                // Without this mark, endTransaction rolls the change back; an exception skips it.
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }

    @Override
    public VideoDownloadConfig getById(final String id) {
        final String _sql = "SELECT * FROM videoDownloadTable WHERE videoId = ? LIMIT 1";
        final List<VideoDownloadConfig> _rows = __queryConfigs(_sql, id);
        // LIMIT 1 caps the list at one row; an empty list means no row has that videoId, and the
        // method returns null.
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    @Override
    public VideoDownloadConfig findById(final String id) {
        final String _sql = "SELECT * FROM videoDownloadTable WHERE videoId = ? LIMIT 1";
        final List<VideoDownloadConfig> _rows = __queryConfigs(_sql, id);
        return _rows.isEmpty() ? null : _rows.get(0);
    }

    @Override
    public List<VideoDownloadConfig> getAllConfigs() {
        // null means no argument is bound, which fits because this SQL has no placeholder.
        return __queryConfigs("SELECT * FROM videoDownloadTable", null);
    }

    @Override
    public List<VideoDownloadConfig> getCourseConfigs(final String courseId) {
        // ORDER BY updatedTs has no DESC, so the video updated longest ago comes first;
        // updateState refreshes updatedTs and moves a video to the end.
        return __queryConfigs("SELECT * FROM videoDownloadTable WHERE courseId = ? ORDER BY updatedTs", courseId);
    }

    @Override
    public List<VideoDownloadConfig> getCourseConfigsAsync(final String courseId) {
        return __queryConfigs("SELECT * FROM videoDownloadTable WHERE courseId = ? ORDER BY updatedTs", courseId);
    }

    @Override
    public int getCourseCount() {
        final Integer _result = __queryInt("SELECT COUNT(DISTINCT courseId) FROM videoDownloadTable", null);
        // Falls back to 0 when __queryInt gives null.
        return _result == null ? 0 : _result;
    }

    @Override
    public int getCount() {
        final Integer _result = __queryInt("SELECT COUNT(*) FROM videoDownloadTable", null);
        return _result == null ? 0 : _result;
    }

    @Override
    public int getDownloadCountById(final String id) {
        final Integer _result = __queryInt("SELECT COUNT(*) FROM videoDownloadTable WHERE videoId = ?", id);
        return _result == null ? 0 : _result;
    }

    @Override
    public int getDownloadCount() {
        // Counts only rows in the finished state 3; rows in any other state are left out.
        final Integer _result = __queryInt("SELECT COUNT(*) FROM videoDownloadTable WHERE isDownloaded = 3", null);
        return _result == null ? 0 : _result;
    }

    @Override
    public int getDownloadStatus(final String contentId, final int courseId, final int lessonId) {
        // IFNULL makes the outer select always return one row. A videoId with no row gives -1, and
        // a stored one gives its isDownloaded value, for example 3 for a finished download.
        final Integer _result = __queryInt(
                "SELECT IFNULL((SELECT isDownloaded FROM videoDownloadTable WHERE videoId = ?), -1)", contentId);
        return _result == null ? 0 : _result;
    }

    @Override
    public Integer getProgress(final String videoId) {
        // Returns null when no row has that videoId or its progress is NULL, so callers must tell
        // this case apart from 0.
        return __queryInt("SELECT downloadProgress FROM videoDownloadTable WHERE videoId = ?", videoId);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The list is empty: the JSON columns are converted inside this class, not by Room
        // converter classes.
        return Collections.emptyList();
    }

    /** Runs a query whose first column is a number; null when there is no row or the value is NULL. */
    private Integer __queryInt(final String _sql, final String arg) {
        // The argument count is 0 or 1 to match the SQL. Each caller that passes null uses SQL
        // without a placeholder, and the single argument always binds at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, arg == null ? 0 : 1);
        if (arg != null) {
            _statement.bindString(1, arg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Integer _result;
            // moveToFirst is false when no row matches, and a NULL value in column 0 also gives
            // null. COUNT queries always return exactly one non-NULL row.
            if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
                _result = _cursor.getInt(0);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Closing the cursor and releasing the query happen even when reading throws.
            _statement.release();
        }
    }

    /**
     * The module as JSON with the name of its row class (a video lesson, live or doubt class row),
     * so that it is read back as the row the module lists show, not as the base class.
     */
    private String __moduleJson(final Object module) {
        // A null module is stored as SQL NULL rather than as JSON text.
        if (module == null) return null;
        final JsonObject json = __gson.toJsonTree(module).getAsJsonObject();
        // The runtime class name, not the declared type, is recorded. A subclass instance
        // therefore carries its own class name, and __module can rebuild that subclass.
        json.addProperty(MODULE_CLASS, module.getClass().getName());
        return json.toString();
    }

    private ModuleItemViewType __module(final String json) {
        if (json == null) return null;
        final JsonObject tree = JsonParser.parseString(json).getAsJsonObject();
        // Defaults to the base class, which is used when the property is absent or cannot be
        // resolved.
        Class<? extends ModuleItemViewType> type = ModuleItemViewType.class;
        if (tree.has(MODULE_CLASS)) {
            try {
                // Resolves the stored name. A name that no longer loads gives
                // ClassNotFoundException, and a class that is not a ModuleItemViewType gives
                // ClassCastException; both leave the base class in place.
                type = Class.forName(tree.get(MODULE_CLASS).getAsString()).asSubclass(ModuleItemViewType.class);
            } catch (ClassNotFoundException | ClassCastException e) {
                // read as the base class
            }
        }
        // Stored text that does not parse, or is not a JSON object, makes this read throw at
        // parseString or getAsJsonObject above.
        return __gson.fromJson(tree, type);
    }

    private List<VideoDownloadConfig> __queryConfigs(final String _sql, final String arg) {
        // Same argument handling as __queryInt: the single value binds at index 1, and null is
        // passed only with SQL that has no placeholder.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, arg == null ? 0 : 1);
        if (arg != null) {
            _statement.bindString(1, arg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name, not by position, so column order in the table does not
            // matter; a missing column throws.
            final int _cursorIndexOfVideoId = CursorUtil.getColumnIndexOrThrow(_cursor, "videoId");
            final int _cursorIndexOfManifestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "manifestUrl");
            final int _cursorIndexOfLicenseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseUrl");
            final int _cursorIndexOfAssetKeyId = CursorUtil.getColumnIndexOrThrow(_cursor, "assetKeyId");
            final int _cursorIndexOfIsDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloaded");
            final int _cursorIndexOfModuleItemViewType = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleItemViewType");
            final int _cursorIndexOfDownloadProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadProgress");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfSectionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionId");
            final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfVideoLicenseResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "videoLicenseResponse");
            final int _cursorIndexOfWatchProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "watchProgress");
            // Sized to the row count; no matching row gives an empty list, not null.
            final List<VideoDownloadConfig> _result = new ArrayList<VideoDownloadConfig>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL module column becomes a null module, and otherwise the text goes through
                // __module to restore its subclass.
                final ModuleItemViewType _tmpModuleItemViewType = __module(
                        _cursor.isNull(_cursorIndexOfModuleItemViewType) ? null : _cursor.getString(_cursorIndexOfModuleItemViewType));
                // A NULL license column is passed to the converter as null.
                final VideoLicenseResponse _tmpVideoLicenseResponse = __jsonConverter.fromJson(
                        _cursor.isNull(_cursorIndexOfVideoLicenseResponse) ? null : _cursor.getString(_cursorIndexOfVideoLicenseResponse),
                        VideoLicenseResponse.class);
                // The constructor takes the fields in the same order as the INSERT column list; a
                // column added in one place must be added in the other.
                _result.add(new VideoDownloadConfig(
                        _cursor.getString(_cursorIndexOfVideoId),
                        _cursor.getString(_cursorIndexOfManifestUrl),
                        _cursor.getString(_cursorIndexOfLicenseUrl),
                        _cursor.getString(_cursorIndexOfAssetKeyId),
                        _cursor.getInt(_cursorIndexOfIsDownloaded),
                        _tmpModuleItemViewType,
                        _cursor.getInt(_cursorIndexOfDownloadProgress),
                        _cursor.getString(_cursorIndexOfCourseId),
                        _cursor.getString(_cursorIndexOfSectionId),
                        _cursor.getString(_cursorIndexOfCourseName),
                        _cursor.getLong(_cursorIndexOfUpdatedTs),
                        _tmpVideoLicenseResponse,
                        _cursor.getLong(_cursorIndexOfWatchProgress)));
            }
            return _result;
        } finally {
            _cursor.close();
            // Runs even when a row fails to decode, so the cursor and pooled query are not left
            // open.
            _statement.release();
        }
    }
}
