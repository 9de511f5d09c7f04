/*
 * Stores quiz questions as flat QuestionData rows, each holding an English and a Hindi
 * ChoiceSolution side by side. Inserts go through an abort-on-conflict adapter, while the two
 * language updates share the __update helper, which binds one language's four fields and the id
 * into that language's own prepared statement. getQuestionsByDate returns LiveData that re-reads
 * the matching rows and rebuilds both ChoiceSolution objects per row whenever the table changes.
 */
package app.testresponses;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.database.QuestionData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.database.ChoiceSolution;

/**
 * Room data access object for QuestionData; each language's ChoiceSolution is embedded with the
 * en_ or hn_ column prefix.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuestionDaoImpl implements QuestionDao {
    private final RoomDatabase __db;

    // Reused by every insertQuestions call; binds ten columns: id, servesOn, then the en group and
    // the hn group.
    private final EntityInsertionAdapter<QuestionData> __insertionAdapterOfQuestionData;

    // Each language has its own compiled statement, and __update is told which one to use.
    private final SharedSQLiteStatement __preparedStmtOfUpdateEnQuestion;

    private final SharedSQLiteStatement __preparedStmtOfUpdateHnQuestion;

    public QuestionDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQuestionData = new EntityInsertionAdapter<QuestionData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT: a row that conflicts on a unique or primary key makes the insert throw
                // instead of overwriting the stored question.
                return "INSERT OR ABORT INTO `QuestionData` (`_id`,`servesOn`,`en_correct_option`,`en_value`,`en_options`,`en_solution`,`hn_correct_option`,`hn_value`,`hn_options`,`hn_solution`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final QuestionData entity) {
                statement.bindString(1, entity.get_id());
                statement.bindString(2, entity.getServesOn());
                // Columns 3 to 6 come from the English ChoiceSolution and 7 to 10 from the Hindi
                // one, each as correct option, value, options, solution.
                final ChoiceSolution _tmpEn = entity.getEn();
                statement.bindString(3, _tmpEn.getCo());
                statement.bindString(4, _tmpEn.getValue());
                statement.bindString(5, _tmpEn.getOptions());
                statement.bindString(6, _tmpEn.getSol());
                final ChoiceSolution _tmpHn = entity.getHn();
                statement.bindString(7, _tmpHn.getCo());
                statement.bindString(8, _tmpHn.getValue());
                statement.bindString(9, _tmpHn.getOptions());
                statement.bindString(10, _tmpHn.getSol());
            }
        };
        this.__preparedStmtOfUpdateEnQuestion = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE QuestionData SET en_correct_option = ?, en_value = ?, en_options = ?, en_solution = ? WHERE _id = ?";
            }
        };
        this.__preparedStmtOfUpdateHnQuestion = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE QuestionData SET hn_correct_option = ?, hn_value = ?, hn_options = ?, hn_solution = ? WHERE _id = ?";
            }
        };
    }

    @Override
    public void insertQuestions(final List<QuestionData> questions) {
        __db.assertNotSuspendingTransaction();
        // The batch shares one transaction: when a conflict aborts a later question, the exception
        // skips setTransactionSuccessful and endTransaction also rolls back the questions of the
        // list already inserted.
        __db.beginTransaction();
        try {
            __insertionAdapterOfQuestionData.insert(questions);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateEnQuestion(final String id, final String co, final String value,
            final String options, final String sol) {
        // Changes only the English columns; the Hindi ones and servesOn keep their stored values.
        __update(__preparedStmtOfUpdateEnQuestion, id, co, value, options, sol);
    }

    @Override
    public void updateHnQuestion(final String id, final String co, final String value,
            final String options, final String sol) {
        __update(__preparedStmtOfUpdateHnQuestion, id, co, value, options, sol);
    }

    // Serves both language updates, since their statements take the same five arguments in the
    // same order.
    private void __update(final SharedSQLiteStatement statement, final String id, final String co,
            final String value, final String options, final String sol) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        // The four SET values take positions 1 to 4 and id comes last at 5, because the WHERE
        // clause follows SET in the SQL.
        int _argIndex = 1;
        _stmt.bindString(_argIndex, co);
        _argIndex = 2;
        _stmt.bindString(_argIndex, value);
        _argIndex = 3;
        _stmt.bindString(_argIndex, options);
        _argIndex = 4;
        _stmt.bindString(_argIndex, sol);
        _argIndex = 5;
        _stmt.bindString(_argIndex, id);
        try {
            __db.beginTransaction();
            try {
                // An id with no stored row updates nothing and raises no error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            // In the outer finally, so the shared statement is released even if the update throws.
            statement.release(_stmt);
        }
    }

    @Override
    public LiveData<List<QuestionData>> getQuestionsByDate(final String date) {
        // Unlike the card query there is no language filter, since both languages sit in every
        // row; an empty date matches every question.
        final String _sql = "SELECT * FROM QuestionData WHERE servesOn LIKE ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, date);
        // Watches the QuestionData table: any change to it re-runs call and posts a new list,
        // outside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[] {"QuestionData"}, false, new Callable<List<QuestionData>>() {
            @Override
            public List<QuestionData> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfServesOn = CursorUtil.getColumnIndexOrThrow(_cursor, "servesOn");
                    final int _cursorIndexOfEnCo = CursorUtil.getColumnIndexOrThrow(_cursor, "en_correct_option");
                    final int _cursorIndexOfEnValue = CursorUtil.getColumnIndexOrThrow(_cursor, "en_value");
                    final int _cursorIndexOfEnOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "en_options");
                    final int _cursorIndexOfEnSol = CursorUtil.getColumnIndexOrThrow(_cursor, "en_solution");
                    final int _cursorIndexOfHnCo = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_correct_option");
                    final int _cursorIndexOfHnValue = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_value");
                    final int _cursorIndexOfHnOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_options");
                    final int _cursorIndexOfHnSol = CursorUtil.getColumnIndexOrThrow(_cursor, "hn_solution");
                    // Sized to the row count; no matching rows yields an empty list.
                    final List<QuestionData> _result = new ArrayList<QuestionData>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ChoiceSolution _tmpEn = new ChoiceSolution(_cursor.getString(_cursorIndexOfEnCo),
                                _cursor.getString(_cursorIndexOfEnValue), _cursor.getString(_cursorIndexOfEnOptions),
                                _cursor.getString(_cursorIndexOfEnSol));
                        final ChoiceSolution _tmpHn = new ChoiceSolution(_cursor.getString(_cursorIndexOfHnCo),
                                _cursor.getString(_cursorIndexOfHnValue), _cursor.getString(_cursorIndexOfHnOptions),
                                _cursor.getString(_cursorIndexOfHnSol));
                        // The constructor takes id, English, Hindi, then servesOn, an order unlike
                        // the table's columns.
                        _result.add(new QuestionData(_cursor.getString(_cursorIndexOfId), _tmpEn, _tmpHn,
                                _cursor.getString(_cursorIndexOfServesOn)));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is bound once and reused by every re-query, so it is released only
                // when this Callable is finalized.
                _statement.release();
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
