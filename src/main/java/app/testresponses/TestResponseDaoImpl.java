/*
 * Stores and reads per-question answer records of tests in the SQLite table testResponses through
 * a Room database handle. There are two kinds of operation. Inserts and deletes are suspending
 * calls sent through CoroutinesRoom and run inside a transaction. Reads are either suspending
 * queries by test id or by test and question, or blocking queries that return every row or the
 * distinct test ids. Three readers repeat the same row mapping: they look up columns by name, turn
 * NULL text into null and turn the integer flag into a boolean, rebuild the option list with the
 * shared StringListConverter, and set the id after construction. Each method that acquires a
 * pooled statement or query releases it in a finally block, so the pool is not drained when a call
 * throws.
 */
package app.testresponses;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.tests.syncResponse.TestQuestionResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import converters.StringListConverter;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TestResponseDaoImpl implements TestResponseDao {
    /**
     * Database handle that every method uses to open transactions, run queries and build the
     * statement objects below; it is passed in once and never replaced.
     */
    private final RoomDatabase __db;

    /**
     * Binds one TestQuestionResponse into the INSERT OR REPLACE statement; the insert method is
     * its caller here, and each call writes exactly one row.
     */
    private final EntityInsertionAdapter<TestQuestionResponse> __insertionAdapterOfTestQuestionResponse;

    /**
     * One converter instance shared by the insert binding and the three row readers. It turns the
     * option list into a single text column and back, so a list read back is only equal to the one
     * written if toList reverses what fromList produced.
     */
    private final StringListConverter converter = new StringListConverter();

    /**
     * Reusable delete statement; callers must pair acquire with release because Room hands out one
     * compiled statement and may reuse it for later calls.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByTestAndQuestion;

    /**
     * Update statement whose placeholders are, in order, the new markedOption, then quesId, then
     * testId, so question comes before test here, unlike the delete statement.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMarkedOption;

    /**
     * Same placeholder order as the single-option update, but the first value is the serialized
     * text of the option list, which has to be produced with the same converter the readers use.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateMultiMarkedOptions;

    /**
     * Only creates the statement holders; Room asks each holder for its SQL through createQuery
     * when the statement is first needed, not here.
     */
    public TestResponseDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTestQuestionResponse = new EntityInsertionAdapter<TestQuestionResponse>(__db) {
            @Override
            public String createQuery() {
                // an id of 0 is stored as NULL so that SQLite assigns a new row id
                return "INSERT OR REPLACE INTO `testResponses` (`testId`,`quesId`,`currentQuestionId`,`timeStamp`,`markedOption`,`multiMarkedOptions`,`time`,`isBookmarked`,`lang`,`lessonId`,`parentId`,`parentType`,`sectionNo`,`firstTimeStamp`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            // Fills the 15 placeholders in the same order as the column list in createQuery;
            // moving a column in one without the other silently stores values in the wrong column.
            @Override
            public void bind(SupportSQLiteStatement stmt, TestQuestionResponse value) {
                // Each nullable text field binds SQL NULL when absent, because bindString cannot
                // take a null value.
                if (value.getTestId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getTestId());
                }
                if (value.getQuesId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getQuesId());
                }
                if (value.getCurrentQuestionId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCurrentQuestionId());
                }
                if (value.getTimeStamp() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getTimeStamp());
                }
                if (value.getMarkedOption() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getMarkedOption());
                }
                // The option list is stored as whatever text the converter returns; a null result
                // is written as SQL NULL, and the readers pass that null straight back to toList.
                final String _tmp = converter.fromList(value.getMultiMarkedOptions());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                if (value.getTime() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTime());
                }
                // The boolean is stored as an integer: true becomes 1 and false becomes 0. The
                // readers treat any non-zero value as true, so a stored 2 would also read back as
                // bookmarked.
                final int _tmp_1 = value.isBookmarked() ? 1 : 0;
                stmt.bindLong(8, _tmp_1);
                if (value.getLang() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getLang());
                }
                if (value.getLessonId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLessonId());
                }
                if (value.getParentId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getParentId());
                }
                if (value.getParentType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getParentType());
                }
                // Section number is a primitive int, so there is no null branch and it is always
                // bound as a number.
                stmt.bindLong(13, value.getSectionNo());
                if (value.getFirstTimeStamp() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getFirstTimeStamp());
                }
                // The id is bound last into nullif(?, 0). A non-zero id such as 42 is inserted as
                // given, and because of OR REPLACE any existing row that conflicts with it on a
                // uniqueness constraint is deleted before the new row is written.
                stmt.bindLong(15, value.getId());
            }
        };
        // Placeholder 1 is testId and placeholder 2 is quesId, matching the binding order in
        // deleteByTestAndQuestion.
        this.__preparedStmtOfDeleteByTestAndQuestion = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE from testResponses where testId = ? and quesId=?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMarkedOption = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE testResponses SET markedOption = ? WHERE quesId =? AND testId = ?";
                return _query;
            }
        };
        this.__preparedStmtOfUpdateMultiMarkedOptions = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE testResponses SET multiMarkedOptions = ? WHERE quesId =? AND testId = ?";
                return _query;
            }
        };
    }

    /**
     * Returns no converter classes because this class builds its StringListConverter itself in a
     * field instead of receiving one from the database.
     */
    public static List<Class<?>> requiredConverterClasses() {
        return Collections.emptyList();
    }

    /**
     * Suspending delete: it returns the coroutine result object and hands the continuation to
     * CoroutinesRoom.execute, with the flag true marking the work as transactional.
     */
    @Override
    public Object deleteByTestAndQuestion(final String testId, final String questionId,
            Continuation<? super Unit> arg2) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Borrows the shared compiled statement; the matching release in the finally block
                // below has to run on every path, or later callers cannot reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTestAndQuestion.acquire();
                int _argIndex = 1;
                // A null testId or questionId binds NULL, and because "= NULL" is never true in
                // SQL, such a call deletes nothing and still completes normally.
                if (testId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, testId);
                }
                _argIndex = 2;
                if (questionId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, questionId);
                }
                // The delete runs in its own transaction. If executeUpdateDelete throws,
                // setTransactionSuccessful is skipped and endTransaction rolls the change back.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The transaction is closed before the statement goes back to the pool, and
                    // both steps sit in finally so a failed delete neither leaves a transaction
                    // open nor keeps the statement borrowed.
                    __db.endTransaction();
                    __preparedStmtOfDeleteByTestAndQuestion.release(_stmt);
                }
            }
        }, arg2);
    }

    /**
     * Suspending insert of one record through the insertion adapter, so the id rule of nullif
     * applies: an id of 0 creates a new row, and a non-zero id replaces any conflicting row.
     */
    @Override
    public Object insert(final TestQuestionResponse testQuestionResponse,
            Continuation<? super Unit> arg2) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The transaction makes the single INSERT OR REPLACE all-or-nothing; without
                // setTransactionSuccessful the work is rolled back when endTransaction runs in
                // finally.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTestQuestionResponse.insert(testQuestionResponse);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, arg2);
    }

    /**
     * Suspending read of all records for one test. The query is built and bound on the caller's
     * thread before execute, and the rows are read inside the callable that CoroutinesRoom runs.
     */
    @Override
    public Object getByTestId(final String string,
            Continuation<? super List<TestQuestionResponse>> arg2) {
        final String _sql = "select * from testResponses where testId = ?";
        // Takes a pooled query with one argument slot; it is released in the callable's finally
        // block once the cursor has been read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null test id binds NULL, which matches no row, so the result is an empty list rather
        // than the rows whose testId is NULL.
        if (string == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, string);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // The flag false means this read is not wrapped in a transaction; the cancellation signal
        // is tied to coroutine cancellation.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TestQuestionResponse>>() {
            @Override
            public List<TestQuestionResponse> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name once, before the loop, so the column order
                    // that "select *" returns does not matter; a missing column throws instead of
                    // reading the wrong data.
                    final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
                    final int _cursorIndexOfQuesId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesId");
                    final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQuestionId");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
                    final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                    final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
                    final int _cursorIndexOfFirstTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimeStamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    // The list is sized from the row count; when no rows match, the loop never
                    // runs and an empty list is returned, never null.
                    final List<TestQuestionResponse> _result = new ArrayList<TestQuestionResponse>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestQuestionResponse _item;
                        final String _tmpTestId;
                        if (_cursor.isNull(_cursorIndexOfTestId)) {
                            _tmpTestId = null;
                        } else {
                            _tmpTestId = _cursor.getString(_cursorIndexOfTestId);
                        }
                        final String _tmpQuesId;
                        if (_cursor.isNull(_cursorIndexOfQuesId)) {
                            _tmpQuesId = null;
                        } else {
                            _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                        }
                        final String _tmpCurrentQuestionId;
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _tmpCurrentQuestionId = null;
                        } else {
                            _tmpCurrentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        final String _tmpTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _tmpTimeStamp = null;
                        } else {
                            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                        }
                        final String _tmpMarkedOption;
                        if (_cursor.isNull(_cursorIndexOfMarkedOption)) {
                            _tmpMarkedOption = null;
                        } else {
                            _tmpMarkedOption = _cursor.getString(_cursorIndexOfMarkedOption);
                        }
                        final List<String> _tmpMultiMarkedOptions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMultiMarkedOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMultiMarkedOptions);
                        }
                        // The stored text, or null when the column is NULL, is passed to the
                        // converter, which produces the option list for the record.
                        _tmpMultiMarkedOptions = converter.toList(_tmp);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final boolean _tmpIsBookmarked;
                        final int _tmp_1;
                        // The integer flag is mapped back to a boolean by comparing with zero,
                        // which reverses the 1 or 0 written by the insert binding.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarked);
                        _tmpIsBookmarked = _tmp_1 != 0;
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }
                        final String _tmpLessonId;
                        if (_cursor.isNull(_cursorIndexOfLessonId)) {
                            _tmpLessonId = null;
                        } else {
                            _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final String _tmpParentType;
                        if (_cursor.isNull(_cursorIndexOfParentType)) {
                            _tmpParentType = null;
                        } else {
                            _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                        }
                        final int _tmpSectionNo;
                        _tmpSectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
                        final String _tmpFirstTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfFirstTimeStamp)) {
                            _tmpFirstTimeStamp = null;
                        } else {
                            _tmpFirstTimeStamp = _cursor.getString(_cursorIndexOfFirstTimeStamp);
                        }
                        // The constructor takes 14 of the 15 columns; the id is not one of them,
                        // so it is read separately and set on the object afterwards.
                        _item = new TestQuestionResponse(_tmpTestId,_tmpQuesId,_tmpCurrentQuestionId,_tmpTimeStamp,_tmpMarkedOption,_tmpMultiMarkedOptions,_tmpTime,_tmpIsBookmarked,_tmpLang,_tmpLessonId,_tmpParentId,_tmpParentType,_tmpSectionNo,_tmpFirstTimeStamp);
                        final int _tmpId;
                        // The id is read as an int and set after construction, so a record read
                        // back carries the row id that insert would replace on a later write.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query released in finally, so a mapping
                    // exception, such as from getColumnIndexOrThrow or the converter, does not
                    // leak either of them.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg2);
    }

    /**
     * Blocking read of every record, run on the caller's thread instead of through CoroutinesRoom;
     * with an empty table it returns an empty list.
     */
    @Override
    public List<TestQuestionResponse> getAll() {
        final String _sql = "select * from testResponses";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Checks before querying that this blocking call is not being made inside a suspending
        // Room transaction, where Room does not allow it.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
            final int _cursorIndexOfQuesId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesId");
            final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQuestionId");
            final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
            final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
            final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
            final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
            final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
            final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
            final int _cursorIndexOfFirstTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimeStamp");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Mapping below is the same as in getByTestId: nullable text to null, the non-zero
            // flag to true, converter for the option list, and id set after construction.
            final List<TestQuestionResponse> _result = new ArrayList<TestQuestionResponse>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final TestQuestionResponse _item;
                final String _tmpTestId;
                if (_cursor.isNull(_cursorIndexOfTestId)) {
                    _tmpTestId = null;
                } else {
                    _tmpTestId = _cursor.getString(_cursorIndexOfTestId);
                }
                final String _tmpQuesId;
                if (_cursor.isNull(_cursorIndexOfQuesId)) {
                    _tmpQuesId = null;
                } else {
                    _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                }
                final String _tmpCurrentQuestionId;
                if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                    _tmpCurrentQuestionId = null;
                } else {
                    _tmpCurrentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                }
                final String _tmpTimeStamp;
                if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                    _tmpTimeStamp = null;
                } else {
                    _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                }
                final String _tmpMarkedOption;
                if (_cursor.isNull(_cursorIndexOfMarkedOption)) {
                    _tmpMarkedOption = null;
                } else {
                    _tmpMarkedOption = _cursor.getString(_cursorIndexOfMarkedOption);
                }
                final List<String> _tmpMultiMarkedOptions;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfMultiMarkedOptions)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfMultiMarkedOptions);
                }
                // An absent option list reaches the converter as null, and the record gets
                // whatever toList returns for null.
                _tmpMultiMarkedOptions = converter.toList(_tmp);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final boolean _tmpIsBookmarked;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarked);
                _tmpIsBookmarked = _tmp_1 != 0;
                final String _tmpLang;
                if (_cursor.isNull(_cursorIndexOfLang)) {
                    _tmpLang = null;
                } else {
                    _tmpLang = _cursor.getString(_cursorIndexOfLang);
                }
                final String _tmpLessonId;
                if (_cursor.isNull(_cursorIndexOfLessonId)) {
                    _tmpLessonId = null;
                } else {
                    _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                }
                final String _tmpParentId;
                if (_cursor.isNull(_cursorIndexOfParentId)) {
                    _tmpParentId = null;
                } else {
                    _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                }
                final String _tmpParentType;
                if (_cursor.isNull(_cursorIndexOfParentType)) {
                    _tmpParentType = null;
                } else {
                    _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                }
                final int _tmpSectionNo;
                _tmpSectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
                final String _tmpFirstTimeStamp;
                if (_cursor.isNull(_cursorIndexOfFirstTimeStamp)) {
                    _tmpFirstTimeStamp = null;
                } else {
                    _tmpFirstTimeStamp = _cursor.getString(_cursorIndexOfFirstTimeStamp);
                }
                // One object is built per row; rows are added in the order the cursor returns
                // them, and the query has no ORDER BY, so callers should not rely on any
                // particular order.
                _item = new TestQuestionResponse(_tmpTestId,_tmpQuesId,_tmpCurrentQuestionId,_tmpTimeStamp,_tmpMarkedOption,_tmpMultiMarkedOptions,_tmpTime,_tmpIsBookmarked,_tmpLang,_tmpLessonId,_tmpParentId,_tmpParentType,_tmpSectionNo,_tmpFirstTimeStamp);
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Cursor and pooled query are released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns each distinct testId once; SQLite's DISTINCT treats all NULLs as equal, so rows
     * without a test id add a single null entry to the list.
     */
    @Override
    public List<String> getDistinctTestIds() {
        final String _sql = "SELECT DISTINCT testId from testResponses";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // Column 0 is read directly because the query selects exactly one column, so no
                // lookup by name is needed.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * The parameters come as question first, then test, but the SQL binds testId at slot 1 and
     * quesId at slot 2. For example, a call with questionId "q1" and testId "t1" binds t1 then q1,
     * so swapping the arguments at a call site finds no rows.
     */
    @Override
    public Object getByTestAndQuestion(final String questionId, final String testId,
            Continuation<? super List<TestQuestionResponse>> arg2) {
        final String _sql = "SELECT * from testResponses WHERE testId = ? AND quesId = ? ";
        // Pooled query with two argument slots; it is released in the callable's finally block
        // after the cursor is read.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (testId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, testId);
        }
        _argIndex = 2;
        // As in the other lookups, a null id binds NULL and matches nothing, giving an empty list.
        if (questionId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, questionId);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // Non-transactional suspending read; the result is a list because the query does not limit
        // the number of rows, so callers must handle zero, one or several matches.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<TestQuestionResponse>>() {
            @Override
            public List<TestQuestionResponse> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name exactly as in the other two readers; a change
                    // to the table's columns has to be made in all three copies of this mapping.
                    final int _cursorIndexOfTestId = CursorUtil.getColumnIndexOrThrow(_cursor, "testId");
                    final int _cursorIndexOfQuesId = CursorUtil.getColumnIndexOrThrow(_cursor, "quesId");
                    final int _cursorIndexOfCurrentQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "currentQuestionId");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    final int _cursorIndexOfMarkedOption = CursorUtil.getColumnIndexOrThrow(_cursor, "markedOption");
                    final int _cursorIndexOfMultiMarkedOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "multiMarkedOptions");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
                    final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
                    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
                    final int _cursorIndexOfParentType = CursorUtil.getColumnIndexOrThrow(_cursor, "parentType");
                    final int _cursorIndexOfSectionNo = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionNo");
                    final int _cursorIndexOfFirstTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstTimeStamp");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final List<TestQuestionResponse> _result = new ArrayList<TestQuestionResponse>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TestQuestionResponse _item;
                        final String _tmpTestId;
                        if (_cursor.isNull(_cursorIndexOfTestId)) {
                            _tmpTestId = null;
                        } else {
                            _tmpTestId = _cursor.getString(_cursorIndexOfTestId);
                        }
                        final String _tmpQuesId;
                        if (_cursor.isNull(_cursorIndexOfQuesId)) {
                            _tmpQuesId = null;
                        } else {
                            _tmpQuesId = _cursor.getString(_cursorIndexOfQuesId);
                        }
                        final String _tmpCurrentQuestionId;
                        if (_cursor.isNull(_cursorIndexOfCurrentQuestionId)) {
                            _tmpCurrentQuestionId = null;
                        } else {
                            _tmpCurrentQuestionId = _cursor.getString(_cursorIndexOfCurrentQuestionId);
                        }
                        final String _tmpTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _tmpTimeStamp = null;
                        } else {
                            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                        }
                        final String _tmpMarkedOption;
                        if (_cursor.isNull(_cursorIndexOfMarkedOption)) {
                            _tmpMarkedOption = null;
                        } else {
                            _tmpMarkedOption = _cursor.getString(_cursorIndexOfMarkedOption);
                        }
                        final List<String> _tmpMultiMarkedOptions;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfMultiMarkedOptions)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfMultiMarkedOptions);
                        }
                        // The option list is rebuilt with the same converter instance that
                        // serialized it on insert.
                        _tmpMultiMarkedOptions = converter.toList(_tmp);
                        final String _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getString(_cursorIndexOfTime);
                        }
                        final boolean _tmpIsBookmarked;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsBookmarked);
                        _tmpIsBookmarked = _tmp_1 != 0;
                        final String _tmpLang;
                        if (_cursor.isNull(_cursorIndexOfLang)) {
                            _tmpLang = null;
                        } else {
                            _tmpLang = _cursor.getString(_cursorIndexOfLang);
                        }
                        final String _tmpLessonId;
                        if (_cursor.isNull(_cursorIndexOfLessonId)) {
                            _tmpLessonId = null;
                        } else {
                            _tmpLessonId = _cursor.getString(_cursorIndexOfLessonId);
                        }
                        final String _tmpParentId;
                        if (_cursor.isNull(_cursorIndexOfParentId)) {
                            _tmpParentId = null;
                        } else {
                            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        }
                        final String _tmpParentType;
                        if (_cursor.isNull(_cursorIndexOfParentType)) {
                            _tmpParentType = null;
                        } else {
                            _tmpParentType = _cursor.getString(_cursorIndexOfParentType);
                        }
                        final int _tmpSectionNo;
                        _tmpSectionNo = _cursor.getInt(_cursorIndexOfSectionNo);
                        final String _tmpFirstTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfFirstTimeStamp)) {
                            _tmpFirstTimeStamp = null;
                        } else {
                            _tmpFirstTimeStamp = _cursor.getString(_cursorIndexOfFirstTimeStamp);
                        }
                        // Builds the record from the 14 constructor columns; the id follows
                        // through setId because the constructor has no parameter for it.
                        _item = new TestQuestionResponse(_tmpTestId,_tmpQuesId,_tmpCurrentQuestionId,_tmpTimeStamp,_tmpMarkedOption,_tmpMultiMarkedOptions,_tmpTime,_tmpIsBookmarked,_tmpLang,_tmpLessonId,_tmpParentId,_tmpParentType,_tmpSectionNo,_tmpFirstTimeStamp);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        _result.add(_item);
                    }
                    // The list is returned in cursor order and is empty when no row matches both
                    // ids.
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally keeps the query pool
                    // usable when reading a row fails.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, arg2);
    }
}
