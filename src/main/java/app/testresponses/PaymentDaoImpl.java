/*
 * Reads one buy-now-pay-later eligibility row by partner name with a blocking Room query; the
 * class has no write path and needs no type converters.
 */
package app.testresponses;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.dornerio.tbapp.models.bnpl.BNPLEligibility;

import java.util.Collections;
import java.util.List;

/** Room data access object for bnplEligibility. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDaoImpl implements PaymentDao {
    private final RoomDatabase __db;

    public PaymentDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public BNPLEligibility getBNPLEligibility(final String bnplName) {
        final String _sql = "SELECT * FROM bnplEligibility WHERE bnplName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, bnplName);
        // Blocking read; Room checks that it is not called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are found by name, so a table missing any of these five columns throws here
            // rather than reading the wrong one.
            final int _cursorIndexOfBnplName = CursorUtil.getColumnIndexOrThrow(_cursor, "bnplName");
            final int _cursorIndexOfEligibleAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "eligibleAmount");
            final int _cursorIndexOfRedirectionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectionUrl");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfSessionToken = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionToken");
            final BNPLEligibility _result;
            // Only the first matching row is used; eligibleAmount is read as an int and
            // redirectionUrl is the one column read as null when it holds NULL.
            if (_cursor.moveToFirst()) {
                _result = new BNPLEligibility(
                        _cursor.getString(_cursorIndexOfBnplName),
                        _cursor.getInt(_cursorIndexOfEligibleAmount),
                        _cursor.isNull(_cursorIndexOfRedirectionUrl) ? null : _cursor.getString(_cursorIndexOfRedirectionUrl),
                        _cursor.getString(_cursorIndexOfState),
                        _cursor.getString(_cursorIndexOfSessionToken));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Cursor and statement are both released here, even when building the result throws.
            _statement.release();
        }
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
