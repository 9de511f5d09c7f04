/*
 * Room's implementation of AnnouncementDao. getCount runs a two-argument SELECT and returns the
 * first column of the first row. insert writes through an insertion adapter inside a transaction.
 * The adapter's INSERT OR REPLACE overwrites any row that conflicts on a unique key.
 */
package app.testresponses;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementCount;

import java.util.Collections;
import java.util.List;

/** Room data access object for announcementCount. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnouncementDaoImpl implements AnnouncementDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AnnouncementCount> __insertionAdapterOfAnnouncementCount;

    public AnnouncementDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        // The column order docId, collection, announcementCount matches bind indexes 1, 2 and 3.
        this.__insertionAdapterOfAnnouncementCount = new EntityInsertionAdapter<AnnouncementCount>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `announcementCount` (`docId`,`collection`,`announcementCount`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final AnnouncementCount entity) {
                statement.bindString(1, entity.getDocId());
                statement.bindString(2, entity.getCollection());
                statement.bindLong(3, entity.getAnnouncementCount());
            }
        };
    }

    @Override
    public int getCount(final String docId, final String collection) {
        final String _sql = "SELECT announcementCount FROM announcementCount WHERE docId = ? AND collection = ?";
        // The query object is taken from Room's pool for two arguments and is returned in the
        // finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, docId);
        _argIndex = 2;
        _statement.bindString(_argIndex, collection);
        __db.assertNotSuspendingTransaction();
        // Reads the rows through a Cursor, which is closed in the finally block even when reading
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // With no matching row the result is 0, so a missing row and a stored 0 look the same
            // to callers.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(final AnnouncementCount count) {
        __db.assertNotSuspendingTransaction();
        // The row is committed only if setTransactionSuccessful is reached. If the insert throws,
        // endTransaction rolls it back.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAnnouncementCount.insert(count);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // The queries need no type converters.
        return Collections.emptyList();
    }
}
