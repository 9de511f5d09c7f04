/*
 * Stores and reads the per-goal counters in superPeltedorSeenCounter with blocking Room calls:
 * insert writes a whole row through the shared insertion adapter, and getCount reads the first row
 * for a goalId, or null when there is none.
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

import com.dornerio.tbapp.models.misc.SuperPeltedorVisitedCount;

import java.util.Collections;
import java.util.List;

/** Room data access object for superPeltedorSeenCounter. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PeltedorDaoImpl implements PeltedorDao {
    private final RoomDatabase __db;

    // Built once and reused; binds goalId, then the two counters, in the INSERT's column order.
    private final EntityInsertionAdapter<SuperPeltedorVisitedCount> __insertionAdapterOfSuperPeltedorVisitedCount;

    public PeltedorDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSuperPeltedorVisitedCount = new EntityInsertionAdapter<SuperPeltedorVisitedCount>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE: a row colliding on a unique or primary key is deleted and the new
                // values take its place, so both counts are stored as given, not added to the old
                // ones.
                return "INSERT OR REPLACE INTO `superPeltedorSeenCounter` (`goalId`,`userSessionCount`,`peltedorSeenCount`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final SuperPeltedorVisitedCount entity) {
                statement.bindString(1, entity.getGoalId());
                // Counts are bound with bindLong and read back in getCount with getInt.
                statement.bindLong(2, entity.getUserSessionCount());
                statement.bindLong(3, entity.getPeltedorSeenCount());
            }
        };
    }

    @Override
    public void insert(final SuperPeltedorVisitedCount count) {
        __db.assertNotSuspendingTransaction();
        // A single-row insert in its own transaction; if the insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfSuperPeltedorVisitedCount.insert(count);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public SuperPeltedorVisitedCount getCount(final String goalId) {
        final String _sql = "SELECT * FROM superPeltedorSeenCounter WHERE goalId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, goalId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
            final int _cursorIndexOfUserSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userSessionCount");
            final int _cursorIndexOfPeltedorSeenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "peltedorSeenCount");
            final SuperPeltedorVisitedCount _result;
            // A goalId with no stored row returns null; when several rows match, only the first is
            // read.
            if (_cursor.moveToFirst()) {
                _result = new SuperPeltedorVisitedCount(_cursor.getString(_cursorIndexOfGoalId),
                        _cursor.getInt(_cursorIndexOfUserSessionCount), _cursor.getInt(_cursorIndexOfPeltedorSeenCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Both cursor and statement are released even if reading throws.
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
