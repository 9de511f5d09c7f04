/*
 * Writes ClassSummary rows into classSummary and reads one back by classId. Plain string columns
 * are bound directly, while the sections list and the lastActivity object pass through a
 * JsonConverter on the way in and out, so both are stored as text. insert uses INSERT OR REPLACE
 * in its own transaction, and the lookup returns the first matching row or null.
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

import com.dornerio.tbapp.models.ixbeVex.modulesList.LastActivity;
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList;
import com.dornerio.tbapp.models.selvoLia.ClassSummary;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;

import converters.JsonConverter;

/** Room data access object for classSummary; sections and lastActivity are kept as JSON. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassSummaryDaoImpl implements ClassSummaryDao {
    // Captures the full generic type List<ClassProgressModuleList> at runtime, which a plain class
    // literal would lose to erasure, so fromJson can rebuild typed section elements.
    private static final Type SECTION_LIST = new TypeToken<List<ClassProgressModuleList>>() {}.getType();

    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ClassSummary> __insertionAdapterOfClassSummary;

    // One converter per DAO instance, used both when binding sections and lastActivity and when
    // reading them back.
    private final JsonConverter __jsonConverter = new JsonConverter();

    public ClassSummaryDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfClassSummary = new EntityInsertionAdapter<ClassSummary>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // Columns 1 to 6 must match the bind positions below; a row whose key collides is
                // replaced rather than rejected.
                return "INSERT OR REPLACE INTO `classSummary` (`_id`,`purchaseThrough`,`sections`,`classId`,`lastActivity`,`sid`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final ClassSummary entity) {
                if (entity.get_id() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.get_id());
                }
                if (entity.getPurchaseThrough() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getPurchaseThrough());
                }
                // Sections are turned into a string before binding; a null result binds NULL
                // instead of text.
                final String _tmp = __jsonConverter.toJson(entity.getSections());
                if (_tmp == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp);
                }
                // classId is bound with no null check, so it must be present; getSummaryByClassId
                // also reads it back without an isNull test.
                statement.bindString(4, entity.getClassId());
                final String _tmp_1 = __jsonConverter.toJson(entity.getLastActivity());
                if (_tmp_1 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp_1);
                }
                if (entity.getSid() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getSid());
                }
            }
        };
    }

    @Override
    public void insert(final ClassSummary classSummary) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // The insert commits only if it completes; otherwise endTransaction rolls it back.
        try {
            __insertionAdapterOfClassSummary.insert(classSummary);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public ClassSummary getSummaryByClassId(final String classId) {
        final String _sql = "SELECT * FROM classSummary WHERE classId = ?";
        // Acquired with one argument slot for the classId placeholder, and released in finally
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, classId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfPurchaseThrough = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseThrough");
            final int _cursorIndexOfSections = CursorUtil.getColumnIndexOrThrow(_cursor, "sections");
            final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "classId");
            final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
            final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
            final ClassSummary _result;
            // Only the first row is read, so if several rows shared a classId the rest would be
            // ignored; no row yields null.
            if (_cursor.moveToFirst()) {
                final String _tmp_id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                final String _tmpPurchaseThrough = _cursor.isNull(_cursorIndexOfPurchaseThrough) ? null : _cursor.getString(_cursorIndexOfPurchaseThrough);
                // A NULL sections column is passed to fromJson as null, and SECTION_LIST tells it
                // which list type to build.
                final List<ClassProgressModuleList> _tmpSections = __jsonConverter.fromJson(
                        _cursor.isNull(_cursorIndexOfSections) ? null : _cursor.getString(_cursorIndexOfSections), SECTION_LIST);
                final String _tmpClassId = _cursor.getString(_cursorIndexOfClassId);
                final LastActivity _tmpLastActivity = __jsonConverter.fromJson(
                        _cursor.isNull(_cursorIndexOfLastActivity) ? null : _cursor.getString(_cursorIndexOfLastActivity), LastActivity.class);
                final String _tmpSid = _cursor.isNull(_cursorIndexOfSid) ? null : _cursor.getString(_cursorIndexOfSid);
                // Constructor arguments follow the entity's column order: _id, purchaseThrough,
                // sections, classId, lastActivity, sid.
                _result = new ClassSummary(_tmp_id, _tmpPurchaseThrough, _tmpSections, _tmpClassId, _tmpLastActivity, _tmpSid);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // No external type converters are requested, since JSON conversion happens inside this class.
    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
