/*
 * Carries out the watch-session calls on the Room database given to its constructor. insert writes
 * a whole VideoModule, with its progress list turned into JSON, through an INSERT OR REPLACE that
 * stores an id of 0 as NULL. updateModuleTimestamp sets updatedTs for a moduleId in its own
 * transaction through a shared prepared statement. getAll reads every row back, decodes the JSON
 * list with the type held in PROGRESS_LIST, and sets each id after the object is built.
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

import com.dornerio.tbapp.models.misc.VideoModule;
import com.dornerio.tbapp.models.misc.VideoProgress;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converters.JsonConverter;

/** Room data access object for videoModules; the watch sessions are kept as JSON. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class VideoModuleDaoImpl implements VideoModuleDao {
    // The TypeToken keeps the element type VideoProgress, which a plain ArrayList.class would lose
    // to erasure, so the decoder receives the full list type.
    private static final Type PROGRESS_LIST = new TypeToken<ArrayList<VideoProgress>>() {}.getType();

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<VideoModule> __insertionAdapterOfVideoModule;

    private final JsonConverter __jsonConverter = new JsonConverter();

    // Compiled once and reused; updateModuleTimestamp pairs each acquire with a release in its
    // outer finally.
    private final SharedSQLiteStatement __preparedStmtOfUpdateModuleTimestamp;

    public VideoModuleDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfVideoModule = new EntityInsertionAdapter<VideoModule>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // an id of 0 is stored as NULL so that SQLite assigns a new row id
                return "INSERT OR REPLACE INTO `videoModules` (`updatedTs`,`videoProgressList`,`classId`,`userId`,`moduleId`,`lessonId`,`parentId`,`parentType`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final VideoModule entity) {
                statement.bindLong(1, entity.getUpdatedTs());
                // A null JSON result binds SQL NULL, and getAll turns that NULL back into an empty
                // list.
                final String _tmp = __jsonConverter.toJson(entity.getVideoProgressList());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // classId, userId and moduleId are bound without a null check, so they must be
                // non-null; the three optional ids below are the only text columns that can hold
                // NULL.
                statement.bindString(3, entity.getClassId());
                statement.bindString(4, entity.getUserId());
                statement.bindString(5, entity.getModuleId());
                // Each optional id binds NULL when absent and reads back as null in getAll.
                if (entity.getLessonId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getLessonId());
                }
                if (entity.getParentId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getParentId());
                }
                if (entity.getParentType() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getParentType());
                }
                // Bound as a number so that nullif(?, 0) can compare it. An id of 0 becomes NULL,
                // while an id of 7 stays 7 and replaces any row it conflicts with.
                statement.bindLong(9, entity.getId());
            }
        };
        this.__preparedStmtOfUpdateModuleTimestamp = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE videoModules SET updatedTs = ? WHERE moduleId = ?";
            }
        };
    }

    @Override
    public void insert(final VideoModule videoModule) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs inside its own transaction, so the row is kept only if the insert completes
            // without throwing.
            __insertionAdapterOfVideoModule.insert(videoModule);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateModuleTimestamp(final long updatedTs, final String moduleId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateModuleTimestamp.acquire();
        int _argIndex = 1;
        // Indices follow the placeholders: the timestamp at 1 and the moduleId at 2.
        _stmt.bindLong(_argIndex, updatedTs);
        _argIndex = 2;
        _stmt.bindString(_argIndex, moduleId);
        // The outer finally releases the statement even when beginTransaction or the update
        // throws, so the next acquire can hand it out again.
        try {
            __db.beginTransaction();
            try {
                // Updates every row with that moduleId, possibly none. Zero matches raise no
                // error, and the returned row count is discarded.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateModuleTimestamp.release(_stmt);
        }
    }

    @Override
    public List<VideoModule> getAll() {
        final String _sql = "SELECT * FROM videoModules";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs on the calling thread with no transaction around the read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfUpdatedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedTs");
            final int _cursorIndexOfVideoProgressList = CursorUtil.getColumnIndexOrThrow(_cursor, "videoProgressList");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Sized to the row count; an empty table gives an empty list, not null.
            final List<VideoModule> _result = new ArrayList<VideoModule>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final long _tmpUpdatedTs = _cursor.getLong(_cursorIndexOfUpdatedTs);
                ArrayList<VideoProgress> _tmpVideoProgressList = __jsonConverter.fromJson(
                        _cursor.isNull(_cursorIndexOfVideoProgressList) ? null : _cursor.getString(_cursorIndexOfVideoProgressList),
                        PROGRESS_LIST);
                // A NULL column, or a null decode result, becomes an empty list, so each returned
                // module has a non-null progress list.
                if (_tmpVideoProgressList == null) {
                    _tmpVideoProgressList = new ArrayList<VideoProgress>();
                }
                final String _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpModuleId = _cursor.getString(_cursorIndexOfModuleId);
                final String _tmpLessonId = _cursor.isNull(_cursorIndexOfLessonId) ? null : _cursor.getString(_cursorIndexOfLessonId);
                final String _tmpParentId = _cursor.isNull(_cursorIndexOfParentId) ? null : _cursor.getString(_cursorIndexOfParentId);
                final String _tmpParentType = _cursor.isNull(_cursorIndexOfParentType) ? null : _cursor.getString(_cursorIndexOfParentType);
                // The constructor takes no id, so the stored row id is set on the object
                // afterwards.
                final VideoModule _item = new VideoModule(_tmpUpdatedTs, _tmpVideoProgressList, _tmpClassId, _tmpUserId,
                        _tmpModuleId, _tmpLessonId, _tmpParentId, _tmpParentType);
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Runs even when a row fails to decode, so the cursor and pooled query are not left
            // open.
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The list is empty: the progress list is converted inside this class, not by Room
        // converter classes.
        return Collections.emptyList();
    }
}
