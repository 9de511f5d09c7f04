/*
 * Implements ReportDao with blocking calls that run SQL on the RoomDatabase from the calling
 * thread. Writes use a reusable insert adapter and a shared delete statement, each created once in
 * the constructor and wrapped in a transaction. Both reads share one private method that turns the
 * current cursor row into a ReportIssue, so a column change there affects getIssue and
 * getAllIssues together.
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

import com.dornerio.tbapp.models.courseVideo.rating.ReportIssue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import converters.StringListConverter;

/** Room data access object for reportIssue; the checked issues and screenshots are JSON lists. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDaoImpl implements ReportDao {
    private final RoomDatabase __db;

    // One compiled INSERT OR REPLACE, reused for every insert call.
    private final EntityInsertionAdapter<ReportIssue> __insertionAdapterOfReportIssue;

    // Turns checkedList and screenshotList into single column values and back.
    private final StringListConverter __stringListConverter = new StringListConverter();

    // Reusable compiled DELETE by moduleId, taken with acquire and given back with release.
    private final SharedSQLiteStatement __preparedStmtOfDeleteIssue;

    public ReportDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfReportIssue = new EntityInsertionAdapter<ReportIssue>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Placeholder positions follow this column list, so bind must fill 1 to 8 in
                // exactly this order.
                return "INSERT OR REPLACE INTO `reportIssue` (`moduleId`,`checkedList`,`isThroughout`,`timestamp`,`screenshotList`,`text`,`courseId`,`courseName`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final ReportIssue entity) {
                // moduleId and text go through bindString, which rejects null, so both must be set
                // on every ReportIssue that is saved.
                statement.bindString(1, entity.getModuleId());
                // A null result from the converter is stored as SQL NULL.
                final String _tmp = __stringListConverter.fromList(entity.getCheckedList());
                if (_tmp == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp);
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                final int _tmp_1 = entity.isThroughout() ? 1 : 0;
                statement.bindLong(3, _tmp_1);
                statement.bindLong(4, entity.getTimestamp());
                final String _tmp_2 = __stringListConverter.fromList(entity.getScreenshotList());
                if (_tmp_2 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_2);
                }
                statement.bindString(6, entity.getText());
                // courseId and courseName are optional and become SQL NULL when absent.
                if (entity.getCourseId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCourseId());
                }
                if (entity.getCourseName() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCourseName());
                }
            }
        };
        this.__preparedStmtOfDeleteIssue = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM reportIssue WHERE moduleId = ?";
            }
        };
    }

    @Override
    public void insert(final ReportIssue reportIssue) {
        // Throws if this thread is inside a suspending Room transaction, where blocking access is
        // not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfReportIssue.insert(reportIssue);
            // Success is marked only after the insert returns; an exception skips this line, and
            // endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteIssue(final String moduleId) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared statement, or a fresh one if another caller holds it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteIssue.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, moduleId);
        try {
            __db.beginTransaction();
            try {
                // Deletes all rows with this moduleId; no matching row is not an error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // The statement is given back even if the delete throws, so later calls can reuse it.
            __preparedStmtOfDeleteIssue.release(_stmt);
        }
    }

    @Override
    public ReportIssue getIssue(final String moduleId) {
        final String _sql = "SELECT * FROM reportIssue WHERE moduleId = ?";
        // Pooled query with one argument slot; it is released together with the cursor in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, moduleId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final ReportIssue _result;
            // Only the first matching row is converted; any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = __entityCursorConverter_comDornerioTbappModelsCourseVideoRatingReportIssue(_cursor);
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
    public List<ReportIssue> getAllIssues() {
        final String _sql = "SELECT * FROM reportIssue";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Capacity is the row count; an empty table yields an empty list.
            final List<ReportIssue> _result = new ArrayList<ReportIssue>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                _result.add(__entityCursorConverter_comDornerioTbappModelsCourseVideoRatingReportIssue(_cursor));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Looks up column positions by name on each call, so it works on any cursor that has these
    // eight columns, whatever their order.
    private ReportIssue __entityCursorConverter_comDornerioTbappModelsCourseVideoRatingReportIssue(
            @NonNull final Cursor cursor) {
        final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(cursor, "moduleId");
        final int _cursorIndexOfCheckedList = CursorUtil.getColumnIndexOrThrow(cursor, "checkedList");
        final int _cursorIndexOfIsThroughout = CursorUtil.getColumnIndexOrThrow(cursor, "isThroughout");
        final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
        final int _cursorIndexOfScreenshotList = CursorUtil.getColumnIndexOrThrow(cursor, "screenshotList");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(cursor, "text");
        final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(cursor, "courseId");
        final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(cursor, "courseName");
        final String _tmpModuleId = cursor.getString(_cursorIndexOfModuleId);
        // A NULL checkedList is handed to the converter as null instead of being read as a string.
        final List<String> _tmpCheckedList = __stringListConverter.toList(
                cursor.isNull(_cursorIndexOfCheckedList) ? null : cursor.getString(_cursorIndexOfCheckedList));
        // Any non-zero value reads as true, for example 1 or 2; only 0 is false.
        final boolean _tmpIsThroughout = cursor.getInt(_cursorIndexOfIsThroughout) != 0;
        final long _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
        final List<String> _tmpScreenshotList = __stringListConverter.toList(
                cursor.isNull(_cursorIndexOfScreenshotList) ? null : cursor.getString(_cursorIndexOfScreenshotList));
        // text is read without a null check, matching the insert side, which never binds it as
        // NULL.
        final String _tmpText = cursor.getString(_cursorIndexOfText);
        final String _tmpCourseId;
        // Nullable columns are checked, so an absent courseId or courseName comes back as null.
        if (cursor.isNull(_cursorIndexOfCourseId)) {
            _tmpCourseId = null;
        } else {
            _tmpCourseId = cursor.getString(_cursorIndexOfCourseId);
        }
        final String _tmpCourseName;
        if (cursor.isNull(_cursorIndexOfCourseName)) {
            _tmpCourseName = null;
        } else {
            _tmpCourseName = cursor.getString(_cursorIndexOfCourseName);
        }
        // Argument order must match the ReportIssue constructor, not the table's column order;
        // here the two orders are the same.
        return new ReportIssue(_tmpModuleId, _tmpCheckedList, _tmpIsThroughout, _tmpTimestamp,
                _tmpScreenshotList, _tmpText, _tmpCourseId, _tmpCourseName);
    }
}
