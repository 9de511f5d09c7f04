/*
 * Implements QuizDao by wrapping each statement in a Callable that CoroutinesRoom.execute runs for
 * the suspending caller. The save and the delete use a reusable insert adapter and a shared delete
 * statement, both built once in the constructor and run inside a transaction. The read maps each
 * cursor row into a SubmittedPrinoVexQuestions holding a new SubmittedAnswer, and
 * StringListConverter carries the multi-option list to and from one column.
 */
package app.testresponses;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions;
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converters.StringListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** Room data access object for prinoVexSubmittedAnswers; the answer is embedded in the row. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class QuizDaoImpl implements QuizDao {
    private final RoomDatabase __db;

    // Holds one compiled INSERT OR REPLACE statement that is reused for each save.
    private final EntityInsertionAdapter<SubmittedPrinoVexQuestions> __insertionAdapterOfSubmittedPrinoVexQuestions;

    // Turns the multi-marked option list into the single value stored in the multiMarkedOptions
    // column, and back when reading.
    private final StringListConverter __stringListConverter = new StringListConverter();

    // Reusable compiled DELETE by quid; each acquire must be paired with a release so the next
    // call can take it again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteSubmittedQuestion;

    public QuizDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubmittedPrinoVexQuestions = new EntityInsertionAdapter<SubmittedPrinoVexQuestions>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // INSERT OR REPLACE: a new row that clashes with an existing one on a unique or
                // primary key deletes that row first, so saving the same key twice leaves one row.
                return "INSERT OR REPLACE INTO `prinoVexSubmittedAnswers` (`moduleId`,`quid`,`class_id`,`markedOption`,`time`,`multiMarkedOptions`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final SubmittedPrinoVexQuestions entity) {
                // Placeholders are filled by position in the column list above: 1 moduleId, 2
                // quid, 3 class_id, then the answer's three fields at 4 to 6.
                statement.bindString(1, entity.getModuleId());
                statement.bindString(2, entity.getQuid());
                statement.bindString(3, entity.getClassId());
                final SubmittedAnswer _tmpSubmittedAnswer = entity.getSubmittedAnswer();
                // A null markedOption is stored as SQL NULL, because bindString rejects null.
                if (_tmpSubmittedAnswer.getMarkedOption() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmpSubmittedAnswer.getMarkedOption());
                }
                statement.bindLong(5, _tmpSubmittedAnswer.getTime());
                // If the converter returns null, the column gets SQL NULL instead of a string.
                final String _tmp = __stringListConverter.fromList(_tmpSubmittedAnswer.getMultiMarkedOptions());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeleteSubmittedQuestion = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM prinoVexSubmittedAnswers WHERE quid = ?";
            }
        };
    }

    @Override
    public Object saveSubmittedQuestions(final SubmittedPrinoVexQuestions question,
            final Continuation<? super Unit> $completion) {
        // With true, Room runs the Callable on its transaction executor, and the caller resumes
        // with Unit after the insert commits.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSubmittedPrinoVexQuestions.insert(question);
                    // This line is reached only if insert did not throw; without this mark,
                    // endTransaction rolls the insert back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object getSubmittedQuestions(final String moduleId,
            final Continuation<? super List<SubmittedPrinoVexQuestions>> $completion) {
        // Taken from Room's shared query pool with one argument slot; the Callable returns it to
        // the pool when it finishes.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM prinoVexSubmittedAnswers WHERE moduleId = ?", 1);
        _statement.bindString(1, moduleId);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // With false, the read runs on Room's query executor with no transaction around it.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubmittedPrinoVexQuestions>>() {
            @Override
            @NonNull
            public List<SubmittedPrinoVexQuestions> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a missing
                    // column throws instead of reading the wrong field.
                    final int _cursorIndexOfModuleId = CursorUtil.getColumnIndexOrThrow(_cursor, "moduleId");
                    final int _cursorIndexOfQuid = CursorUtil.getColumnIndexOrThrow(_cursor, "quid");
                    final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
                    final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
                    // The list is sized to the row count; no match gives an empty list, not null.
                    final List<SubmittedPrinoVexQuestions> _result = new ArrayList<SubmittedPrinoVexQuestions>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _markedOption = _cursor.isNull(_cursorIndexOfMarkedOption) ? null : _cursor.getString(_cursorIndexOfMarkedOption);
                        final int _time = _cursor.getInt(_cursorIndexOfTime);
                        final String _multi = _cursor.isNull(_cursorIndexOfMultiMarkedOptions) ? null : _cursor.getString(_cursorIndexOfMultiMarkedOptions);
                        // The stored list text, or null, goes back through the converter; a null
                        // result becomes an empty list, so the answer never holds a null list.
                        final List<String> _multiList = __stringListConverter.toList(_multi);
                        final SubmittedAnswer _answer = new SubmittedAnswer(_markedOption, _time,
                                _multiList == null ? Collections.<String>emptyList() : _multiList);
                        _result.add(new SubmittedPrinoVexQuestions(_cursor.getString(_cursorIndexOfModuleId),
                                _cursor.getString(_cursorIndexOfQuid), _cursor.getString(_cursorIndexOfClassId), _answer));
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to the pool, whether mapping
                    // succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteSubmittedQuestion(final String quid, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // Takes the shared DELETE statement; if another thread holds it, a new one is
                // compiled for this call.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubmittedQuestion.acquire();
                _stmt.bindString(1, quid);
                try {
                    __db.beginTransaction();
                    try {
                        // Removes every row whose quid matches; a quid with no rows is not an
                        // error.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfDeleteSubmittedQuestion.release(_stmt);
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
