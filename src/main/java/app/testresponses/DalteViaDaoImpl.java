/*
 * Writes and reads the per-course visit counters in dalteViaPageVisitedCounter. insert binds the
 * goal key and two integer counts into an INSERT OR REPLACE, so a write that collides with an
 * existing row's key replaces that row instead of failing, and getVisitCount looks up one row by
 * goalId.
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

import com.dornerio.tbapp.models.selvoLia.DalteViaPageVisitCount;

import java.util.Collections;
import java.util.List;

/** Room data access object for dalteViaPageVisitedCounter. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DalteViaDaoImpl implements DalteViaDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DalteViaPageVisitCount> __insertionAdapterOfDalteViaPageVisitCount;

    public DalteViaDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDalteViaPageVisitCount = new EntityInsertionAdapter<DalteViaPageVisitCount>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `dalteViaPageVisitedCounter` (`goalId`,`userSessionCount`,`coursePageVisitCount`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final DalteViaPageVisitCount entity) {
                // goalId is bound without a null check and read back with getString alone, so it
                // must be present.
                statement.bindString(1, entity.getGoalId());
                // Both counts are ints widened to long for binding and read back with getInt.
                statement.bindLong(2, entity.getUserSessionCount());
                statement.bindLong(3, entity.getCoursePageVisitCount());
            }
        };
    }

    @Override
    public void insert(final DalteViaPageVisitCount visitCount) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // Runs in its own transaction, which endTransaction rolls back if the insert throws.
        try {
            __insertionAdapterOfDalteViaPageVisitCount.insert(visitCount);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public DalteViaPageVisitCount getVisitCount(final String courseId) {
        final String _sql = "SELECT * FROM dalteViaPageVisitedCounter WHERE goalId = ?";
        // One argument slot for the goalId placeholder; the query is released in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, courseId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfGoalId = CursorUtil.getColumnIndexOrThrow(_cursor, "goalId");
            final int _cursorIndexOfUserSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "userSessionCount");
            final int _cursorIndexOfCoursePageVisitCount = CursorUtil.getColumnIndexOrThrow(_cursor, "coursePageVisitCount");
            final DalteViaPageVisitCount _result;
            // Only the first matching row is used; with no match the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new DalteViaPageVisitCount(_cursor.getString(_cursorIndexOfGoalId),
                        _cursor.getInt(_cursorIndexOfUserSessionCount), _cursor.getInt(_cursorIndexOfCoursePageVisitCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No type converters are needed, since every column is plain text or integer.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
