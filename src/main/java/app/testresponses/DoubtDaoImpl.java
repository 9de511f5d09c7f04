/*
 * Keeps DoubtSubjectItem rows in doubtSubject: insert replaces a colliding row, deleteAll clears
 * the table, and three reads return either every row or the rows whose title contains a search
 * text. Each subject's children list is turned into JSON text by a JsonConverter when bound and
 * parsed back with CHAPTER_LIST when read. Every read goes through __querySubjects, which maps the
 * rows, closes the cursor and releases the query it receives.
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

import com.dornerio.tbapp.models.dnd.DoubtChapterItem;
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converters.JsonConverter;

/** Room data access object for doubtSubject; a subject's chapters are kept as JSON. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DoubtDaoImpl implements DoubtDao {
    // Keeps the generic element type ArrayList<DoubtChapterItem> at runtime so fromJson can
    // rebuild chapter items instead of untyped objects.
    private static final Type CHAPTER_LIST = new TypeToken<ArrayList<DoubtChapterItem>>() {}.getType();

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DoubtSubjectItem> __insertionAdapterOfDoubtSubjectItem;

    // Shared by the insert adapter's bind and by __querySubjects, so the written and the read JSON
    // go through the same converter.
    private final JsonConverter __jsonConverter = new JsonConverter();

    // Compiled once and reused by deleteAll through acquire and release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DoubtDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDoubtSubjectItem = new EntityInsertionAdapter<DoubtSubjectItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Column order must match bind positions 1 to 9; the key column is spelled Id, the
                // same spelling __querySubjects looks up.
                return "INSERT OR REPLACE INTO `doubtSubject` (`children`,`count`,`Id`,`title`,`type`,`childrenCount`,`isExpanded`,`isSelected`,`searchType`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final DoubtSubjectItem entity) {
                // children is stored as JSON text; a null result from toJson binds NULL.
                final String _tmp = __jsonConverter.toJson(entity.children);
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // count is a boxed number and may be NULL, unlike childrenCount at position 6,
                // which is bound unconditionally.
                if (entity.count == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.count);
                }
                if (entity.id == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.id);
                }
                if (entity.title == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.title);
                }
                if (entity.type == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.type);
                }
                statement.bindLong(6, entity.childrenCount);
                // Flags are stored as 1 or 0 and read back as true for any nonzero value.
                statement.bindLong(7, entity.isExpanded ? 1 : 0);
                statement.bindLong(8, entity.isSelected ? 1 : 0);
                if (entity.searchType == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.searchType);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM doubtSubject";
            }
        };
    }

    @Override
    public void insert(final DoubtSubjectItem subject) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfDoubtSubjectItem.insert(subject);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // Removes all rows in one transaction; the outer finally gives the shared statement back
        // even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Runs the same SELECT as getSubjects() with no argument, so for the same table contents the
    // two return equal lists.
    @Override
    public List<DoubtSubjectItem> getAll() {
        final String _sql = "SELECT * FROM doubtSubject";
        return __querySubjects(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public List<DoubtSubjectItem> getSubjects() {
        final String _sql = "SELECT * FROM doubtSubject";
        return __querySubjects(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public List<DoubtSubjectItem> getSubjects(final String query) {
        // The search text is bound as a parameter and wrapped in % on both sides inside SQL, so
        // math matches a title Mathematics because SQLite's LIKE ignores ASCII case by default; %
        // or _ inside the text still act as wildcards, and a NULL title never matches.
        final String _sql = "SELECT * FROM doubtSubject WHERE title LIKE '%' || ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The text is bound with no null check, so callers must pass a non-null query.
        _statement.bindString(_argIndex, query);
        return __querySubjects(_statement);
    }

    // No type converters are requested; JSON conversion is done by this DAO's own converter.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Takes ownership of the given query: it runs it, maps each row to a new DoubtSubjectItem, and
    // in finally closes the cursor and releases the query, so each caller must acquire a fresh
    // query.
    private List<DoubtSubjectItem> __querySubjects(final RoomSQLiteQuery _statement) {
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfChildren = CursorUtil.getColumnIndexOrThrow(_cursor, "children");
            final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
            // Column indexes are resolved by name once before the loop; a missing column throws
            // instead of reading the wrong field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfChildrenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childrenCount");
            final int _cursorIndexOfIsExpanded = CursorUtil.getColumnIndexOrThrow(_cursor, "isExpanded");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final int _cursorIndexOfSearchType = CursorUtil.getColumnIndexOrThrow(_cursor, "searchType");
            final List<DoubtSubjectItem> _result = new ArrayList<DoubtSubjectItem>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final DoubtSubjectItem _item = new DoubtSubjectItem();
                // A NULL children column is handed to fromJson as null, and CHAPTER_LIST supplies
                // the list type to build.
                _item.children = __jsonConverter.fromJson(
                        _cursor.isNull(_cursorIndexOfChildren) ? null : _cursor.getString(_cursorIndexOfChildren), CHAPTER_LIST);
                // count keeps NULL as null, while childrenCount is read with getInt and no isNull
                // check.
                _item.count = _cursor.isNull(_cursorIndexOfCount) ? null : _cursor.getInt(_cursorIndexOfCount);
                _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                _item.type = _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType);
                _item.childrenCount = _cursor.getInt(_cursorIndexOfChildrenCount);
                _item.isExpanded = _cursor.getInt(_cursorIndexOfIsExpanded) != 0;
                _item.isSelected = _cursor.getInt(_cursorIndexOfIsSelected) != 0;
                _item.searchType = _cursor.isNull(_cursorIndexOfSearchType) ? null : _cursor.getString(_cursorIndexOfSearchType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
