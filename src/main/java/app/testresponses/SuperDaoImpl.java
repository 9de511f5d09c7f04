/*
 * Implements SuperDao with blocking calls on the calling thread. The read maps at most one cursor
 * row to a DelistedCoursesTableItem and returns null when none matches. Writes use an INSERT OR
 * REPLACE adapter and a shared UPDATE statement, both built once in the constructor and run inside
 * a transaction. Because the UPDATE touches only existing rows, a course must be inserted before
 * its counters can be updated.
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

import com.dornerio.tbapp.models.tb_super.postPurchase.course.DelistedCoursesTableItem;

import java.util.Collections;
import java.util.List;

/** Room data access object for deListedCoursesPopupData. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SuperDaoImpl implements SuperDao {
    private final RoomDatabase __db;

    // One compiled INSERT OR REPLACE, reused for every insert.
    private final EntityInsertionAdapter<DelistedCoursesTableItem> __insertionAdapterOfDelistedCoursesTableItem;

    // Reusable compiled UPDATE, taken with acquire and given back with release after each call.
    private final SharedSQLiteStatement __preparedStmtOfUpdateDelistedCourse;

    public SuperDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDelistedCoursesTableItem = new EntityInsertionAdapter<DelistedCoursesTableItem>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `deListedCoursesPopupData` (`courseId`,`timesShown`,`lastShownSessionCount`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final DelistedCoursesTableItem entity) {
                // courseId goes through bindString, which rejects null; the two counters are bound
                // as longs.
                statement.bindString(1, entity.getCourseId());
                statement.bindLong(2, entity.getTimesShown());
                statement.bindLong(3, entity.getLastShownSessionCount());
            }
        };
        this.__preparedStmtOfUpdateDelistedCourse = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE deListedCoursesPopupData SET timesShown = ?, lastShownSessionCount = ? WHERE courseId = ?";
            }
        };
    }

    @Override
    public DelistedCoursesTableItem getDelistedCourse(final String courseId) {
        final String _sql = "SELECT * FROM deListedCoursesPopupData WHERE courseId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, courseId);
        // Throws if this thread is inside a suspending Room transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfTimesShown = CursorUtil.getColumnIndexOrThrow(_cursor, "timesShown");
            final int _cursorIndexOfLastShownSessionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastShownSessionCount");
            final DelistedCoursesTableItem _result;
            // Only the first row is read; no match returns null, which the interface's nullable
            // return type allows.
            if (_cursor.moveToFirst()) {
                _result = new DelistedCoursesTableItem(_cursor.getString(_cursorIndexOfCourseId),
                        _cursor.getInt(_cursorIndexOfTimesShown), _cursor.getInt(_cursorIndexOfLastShownSessionCount));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insertDelistedCourse(final DelistedCoursesTableItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A row clashing on a key is replaced, so inserting the same item again sets both
            // counters to the values given.
            __insertionAdapterOfDelistedCoursesTableItem.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateDelistedCourse(final String courseId, final int timesShown, final int session) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDelistedCourse.acquire();
        int _argIndex = 1;
        // Values are bound in the SQL's placeholder order (timesShown, session, courseId), not in
        // the method's parameter order, which starts with courseId.
        _stmt.bindLong(_argIndex, timesShown);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, session);
        _argIndex = 3;
        _stmt.bindString(_argIndex, courseId);
        try {
            __db.beginTransaction();
            try {
                // For example, with courseId 'c1', timesShown 3 and session 7, the matching row
                // gets 3 and 7; if no such row exists, nothing changes and nothing is thrown.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The statement is released even if the update throws.
            __preparedStmtOfUpdateDelistedCourse.release(_stmt);
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No externally supplied type converters are needed.
        return Collections.emptyList();
    }
}
