/*
 * Carries out the search-term calls on the Room database given to its constructor. insert binds a
 * term's time and text into a prepared INSERT OR REPLACE and runs it in its own transaction.
 * getRecentSearchTerms runs a select sorted by curTime, builds a new term from each row, and
 * closes the cursor and releases the query even when reading throws.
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

import com.dornerio.tbapp.models.search.SuperSearchTerm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Room data access object for superSearchTerm; a term's time is kept in the curTime column. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SuperSearchDaoImpl implements SuperSearchDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<SuperSearchTerm> __insertionAdapterOfSuperSearchTerm;

    public SuperSearchDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSuperSearchTerm = new EntityInsertionAdapter<SuperSearchTerm>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `superSearchTerm` (`curTime`,`term`) VALUES (?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final SuperSearchTerm entity) {
                // Index 1 is curTime and index 2 is term, matching the column order in the INSERT
                // text; swapping them would write the text into the time column.
                statement.bindLong(1, entity.getTime());
                statement.bindString(2, entity.getTerm());
            }
        };
    }

    @Override
    public void insert(final SuperSearchTerm term) {
        // Room's check that no suspending transaction is in progress before this blocking call.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSuperSearchTerm.insert(term);
            // Without this mark, endTransaction rolls the insert back; an exception from insert
            // skips it, so a failed insert is not kept.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<SuperSearchTerm> getRecentSearchTerms() {
        final String _sql = "SELECT * FROM superSearchTerm ORDER BY curTime DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCurTime = CursorUtil.getColumnIndexOrThrow(_cursor, "curTime");
            final int _cursorIndexOfTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "term");
            // Sized to the row count up front; an empty table gives an empty list, not null.
            final List<SuperSearchTerm> _result = new ArrayList<SuperSearchTerm>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL term is read as an empty string, so each returned term has non-null text.
                final String _tmpTerm = _cursor.isNull(_cursorIndexOfTerm) ? "" : _cursor.getString(_cursorIndexOfTerm);
                _result.add(new SuperSearchTerm(_cursor.getLong(_cursorIndexOfCurTime), _tmpTerm));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // Room asks for the type converter classes this DAO uses; the list is empty because no
        // column here needs one.
        return Collections.emptyList();
    }
}
