/*
 * Implements SearchTermDao with blocking calls on the calling thread. insert writes one row in a
 * transaction through a reusable INSERT OR REPLACE adapter. Both searches bind their argument and
 * hand the pooled query to a shared private method that maps the rows to SearchTerm objects.
 */
package app.testresponses;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.search.SearchTerm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room data access object for searchTerms; a term's time is kept in the curTime column. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchTermDaoImpl implements SearchTermDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SearchTerm> __insertionAdapterOfSearchTerm;

    public SearchTermDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchTerm = new EntityInsertionAdapter<SearchTerm>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // A row clashing on a unique or primary key is deleted before the new row is
                // written.
                return "INSERT OR REPLACE INTO `searchTerms` (`curTime`,`term`,`pages`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final SearchTerm entity) {
                statement.bindLong(1, entity.getCurTime());
                // term and pages may be null, and are then stored as SQL NULL.
                if (entity.getTerm() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTerm());
                }
                if (entity.getPages() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getPages());
                }
            }
        };
    }

    @Override
    public void insert(final SearchTerm term) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchTerm.insert(term);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SearchTerm> getSearchTerms(final String pages) {
        // The query uses IS rather than =, so a null pages matches rows whose pages is NULL; with
        // =, NULL compared to NULL is not true and no rows would come back.
        final String _sql = "SELECT * FROM searchTerms WHERE pages IS ? ORDER BY curTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (pages == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, pages);
        }
        return query(_statement);
    }

    @Override
    public List<SearchTerm> findSearchTerms(final String term) {
        // The term is wrapped in % on both sides, so 'alg' matches 'linear algebra'; SQLite's LIKE
        // ignores ASCII case by default, so 'ALG' matches too.
        final String _sql = "SELECT * FROM searchTerms WHERE term LIKE '%' || ? || '%' ORDER BY curTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // bindString takes no null, so term must be non-null.
        _statement.bindString(1, term);
        return query(_statement);
    }

    private List<SearchTerm> query(final RoomSQLiteQuery _statement) {
        // Throws if this thread is inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "curTime");
            final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
            final int _cursorIndexOfPages = CursorUtil.getColumnIndexOrThrow(_cursor, "pages");
            // No match gives an empty list.
            final List<SearchTerm> _result = new ArrayList<SearchTerm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpTerm = _cursor.isNull(_cursorIndexOfTerm) ? null : _cursor.getString(_cursorIndexOfTerm);
                final String _tmpPages = _cursor.isNull(_cursorIndexOfPages) ? null : _cursor.getString(_cursorIndexOfPages);
                // curTime is read without a null check; term and pages may come back null.
                _result.add(new SearchTerm(_cursor.getLong(_cursorIndexOfCurTime), _tmpTerm, _tmpPages));
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool whether mapping succeeds or
            // throws.
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
