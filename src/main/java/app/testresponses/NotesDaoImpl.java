/*
 * Stores each module's notes as one moduleNotes row, with the list of Note objects written as JSON
 * by a JsonConverter and parsed back with the NOTE_LIST type on read. All four operations are
 * suspend calls run through CoroutinesRoom: the two writes on the transaction dispatcher inside an
 * explicit transaction, the two reads with a cancellation signal. Both reads build their entities
 * through the cursor converter at the end of the class, which also supplies an empty list when
 * parsing yields none.
 */
package app.testresponses;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Note;
import com.dornerio.tbapp.models.courseVideo.notes.models.entities.Notes;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converters.JsonConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room data access object for moduleNotes; the notes list is kept as JSON. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NotesDaoImpl implements NotesDao {
    // The anonymous TypeToken subclass keeps the full generic type ArrayList<Note>, which erasure
    // would otherwise lose, so Gson can build Note elements rather than untyped maps.
    private static final Type NOTE_LIST = new TypeToken<ArrayList<Note>>() {}.getType();

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<Notes> __insertionAdapterOfNotes;

    // One converter serves both directions: bind uses toJson and the cursor converter uses
    // fromJson.
    private final JsonConverter __jsonConverter = new JsonConverter();

    private final SharedSQLiteStatement __preparedStmtOfUpdateOfflineFlag;

    public NotesDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNotes = new EntityInsertionAdapter<Notes>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE overwrites the whole row on a key conflict, so updatedOn and
                // offlineUpdated come from the saved object, not from what was stored.
                return "INSERT OR REPLACE INTO `moduleNotes` (`moduleId`,`notes`,`updatedOn`,`offlineUpdated`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final Notes entity) {
                statement.bindString(1, entity.getModuleId());
                // The notes column holds the JSON text; a null result from toJson is stored as SQL
                // NULL.
                final String _tmp = __jsonConverter.toJson(entity.getNotes());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                if (entity.getUpdatedOn() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getUpdatedOn());
                }
                // Stored as 1 or 0; the cursor converter reads any non-zero value back as true.
                final int _tmp_1 = entity.getOfflineUpdated() ? 1 : 0;
                statement.bindLong(4, _tmp_1);
            }
        };
        this.__preparedStmtOfUpdateOfflineFlag = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE moduleNotes SET offlineUpdated = ? WHERE moduleId = ?";
            }
        };
    }

    @Override
    public Object saveNotes(final Notes notes, final Continuation<? super Unit> $completion) {
        // true puts the Callable on Room's transaction dispatcher; the transaction itself is
        // opened below, and a throw from insert skips setTransactionSuccessful so endTransaction
        // writes nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfNotes.insert(notes);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateOfflineFlag(final boolean offlineUpdated, final String moduleId,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The shared statement is acquired, bound as flag then moduleId, and released all
                // within the Callable; the release is in the outer finally so it happens even when
                // the update throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOfflineFlag.acquire();
                int _argIndex = 1;
                final int _tmp = offlineUpdated ? 1 : 0;
                _stmt.bindLong(_argIndex, _tmp);
                _argIndex = 2;
                _stmt.bindString(_argIndex, moduleId);
                try {
                    __db.beginTransaction();
                    try {
                        // A moduleId with no row updates nothing and raises no error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfUpdateOfflineFlag.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getNotes(final String moduleId, final Continuation<? super Notes> $completion) {
        final String _sql = "SELECT * FROM moduleNotes WHERE moduleId = ?";
        // Bound before the coroutine starts and released in the Callable's finally after the query
        // has run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, moduleId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Notes>() {
            @Override
            public Notes call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Notes _result;
                    // Only the first row is read; with no row for moduleId the result is null.
                    if (_cursor.moveToFirst()) {
                        _result = __entityCursorConverter_comDornerioTbappModelsCourseVideoNotesModelsEntitiesNotes(_cursor);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object getAllNotes(final Continuation<? super List<Notes>> $completion) {
        final String _sql = "SELECT * FROM moduleNotes";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Notes>>() {
            @Override
            @NonNull
            public List<Notes> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // An empty table gives an empty list; each row goes through the shared
                    // converter, which looks its column indexes up again for every row.
                    final List<Notes> _result = new ArrayList<Notes>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        _result.add(__entityCursorConverter_comDornerioTbappModelsCourseVideoNotesModelsEntitiesNotes(_cursor));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Builds one Notes from the cursor's current row, so the caller must already have moved the
    // cursor onto a row. Columns are found by name, so the query may return them in any order, and
    // a missing one throws.
    private Notes __entityCursorConverter_comDornerioTbappModelsCourseVideoNotesModelsEntitiesNotes(
            @NonNull final Cursor cursor) {
        final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
        final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(cursor, "notes");
        final int _cursorIndexOfUpdatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "updatedOn");
        final int _cursorIndexOfOfflineUpdated = CursorUtil.getColumnIndexOrThrow(cursor, "offlineUpdated");
        final String _tmpModuleId = cursor.getString(_cursorIndexOfModuleId);
        final String _tmp;
        if (cursor.isNull(_cursorIndexOfNotes)) {
            _tmp = null;
        } else {
            _tmp = cursor.getString(_cursorIndexOfNotes);
        }
        // When fromJson returns null, the entity gets an empty mutable list instead, so notes read
        // through here is never null.
        List<Note> _tmpNotes = __jsonConverter.fromJson(_tmp, NOTE_LIST);
        if (_tmpNotes == null) {
            _tmpNotes = new ArrayList<Note>();
        }
        final String _tmpUpdatedOn;
        if (cursor.isNull(_cursorIndexOfUpdatedOn)) {
            _tmpUpdatedOn = null;
        } else {
            _tmpUpdatedOn = cursor.getString(_cursorIndexOfUpdatedOn);
        }
        final boolean _tmpOfflineUpdated = cursor.getInt(_cursorIndexOfOfflineUpdated) != 0;
        // Constructor order is moduleId, notes, updatedOn, offlineUpdated, the same as the
        // INSERT's column order.
        return new Notes(_tmpModuleId, _tmpNotes, _tmpUpdatedOn, _tmpOfflineUpdated);
    }
}
