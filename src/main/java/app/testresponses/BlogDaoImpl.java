/*
 * Stores and reads BlogPost rows in the savedArticles table through a RoomDatabase. Writes go
 * through two adapters, an INSERT OR REPLACE and an UPDATE that both fill columns 1 to 14 with the
 * shared __bindBlogPost, plus a reusable DELETE statement; each write runs in its own transaction.
 * Reads split into __queryIds for single-column id lists and __queryPosts for whole rows, and both
 * close their cursor and release the query they use. The operation column divides the rows: the
 * queries either keep or drop rows whose operation is -1, and getSavedArticles keeps only
 * operation 1.
 */
package app.testresponses;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.misc.BlogPost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposables;
import io.reactivex.schedulers.Schedulers;

/**
 * Room data access object for savedArticles. observeSavedArticles emits the list again whenever
 * the table changes, through the database's InvalidationTracker (as room-rxjava2 does).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlogDaoImpl implements BlogDao {
    // Database that every statement, transaction and cursor in this class runs against; the
    // observer in observeSavedArticles also registers with its InvalidationTracker.
    private final RoomDatabase __db;

    // Built once in the constructor and reused by both insert and insertAll; it compiles the
    // INSERT OR REPLACE text returned by createQuery.
    private final EntityInsertionAdapter<BlogPost> __insertionAdapterOfBlogPost;

    // Runs the UPDATE text, whose fifteenth placeholder is the WHERE key rather than a new column
    // value.
    private final EntityDeletionOrUpdateAdapter<BlogPost> __updateAdapterOfBlogPost;

    // A DELETE compiled once and shared across calls; deleteById must acquire it before use and
    // release it afterwards so later calls can take it again.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public BlogDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBlogPost = new EntityInsertionAdapter<BlogPost>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE means an insert whose key collides with a stored row removes that row
                // and writes the new one instead of failing; the column order here must match the
                // positions used in __bindBlogPost.
                return "INSERT OR REPLACE INTO `savedArticles` (`id`,`title`,`saved_time`,`date`,`word_count`,`content`,`saved`,`seen`,`ttid`,`synced`,`completeContent`,`slug`,`categoryName`,`operation`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final BlogPost entity) {
                __bindBlogPost(statement, entity);
            }
        };
        this.__updateAdapterOfBlogPost = new EntityDeletionOrUpdateAdapter<BlogPost>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR ABORT makes a constraint violation fail the statement; placeholders 1 to 14
                // take the new values and 15 the id of the row to change, so the id itself can be
                // rewritten.
                return "UPDATE OR ABORT `savedArticles` SET `id` = ?,`title` = ?,`saved_time` = ?,`date` = ?,`word_count` = ?,`content` = ?,`saved` = ?,`seen` = ?,`ttid` = ?,`synced` = ?,`completeContent` = ?,`slug` = ?,`categoryName` = ?,`operation` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final BlogPost entity) {
                // Fills positions 1 to 14 exactly as for insert, then binds the WHERE key on its
                // own.
                __bindBlogPost(statement, entity);
                // A null id binds NULL, and id = NULL is never true in SQL, so updating a post
                // that has no id changes zero rows.
                if (entity.id == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.id);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "DELETE FROM savedArticles WHERE id = ?";
            }
        };
    }

    // Binds each BlogPost field to positions 1 to 14 in the column order of the INSERT and UPDATE
    // texts. Nullable reference fields bind NULL when absent, primitive fields are bound directly,
    // and booleans become 1 or 0, which __queryPosts turns back into booleans with != 0.
    private static void __bindBlogPost(final SupportSQLiteStatement statement, final BlogPost entity) {
        if (entity.id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.id);
        }
        if (entity.title == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.title);
        }
        // saved_time is a boxed number stored as REAL and may be NULL; the ORDER BY saved_time
        // DESC in observeSavedArticles puts such rows last, because SQLite sorts NULL below every
        // value.
        if (entity.saved_time == null) {
            statement.bindNull(3);
        } else {
            statement.bindDouble(3, entity.saved_time);
        }
        statement.bindLong(4, entity.date);
        statement.bindLong(5, entity.word_count);
        if (entity.content == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.content);
        }
        statement.bindLong(7, entity.saved ? 1 : 0);
        statement.bindLong(8, entity.seen ? 1 : 0);
        if (entity.ttid == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.ttid);
        }
        statement.bindLong(10, entity.synced ? 1 : 0);
        if (entity.completeContent == null) {
            statement.bindNull(11);
        } else {
            statement.bindString(11, entity.completeContent);
        }
        if (entity.slug == null) {
            statement.bindNull(12);
        } else {
            statement.bindString(12, entity.slug);
        }
        if (entity.categoryName == null) {
            statement.bindNull(13);
        } else {
            statement.bindString(13, entity.categoryName);
        }
        statement.bindLong(14, entity.operation);
    }

    @Override
    public void insert(final BlogPost blogPost) {
        // Fails when called from inside a suspending transaction; the blocking write and query
        // methods here begin with this check.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // setTransactionSuccessful is reached only if the insert returns normally; endTransaction
        // in finally then commits, or rolls back on an exception and leaves the table unchanged.
        try {
            __insertionAdapterOfBlogPost.insert(blogPost);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertAll(final List<? extends BlogPost> blogPosts) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list goes through one transaction, so if any row fails, none of the list
            // is kept.
            __insertionAdapterOfBlogPost.insert(blogPosts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final BlogPost blogPost) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, which is not used here, so callers cannot
            // tell whether any row matched.
            __updateAdapterOfBlogPost.handle(blogPost);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteById(final String id) {
        __db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; the id is bound without a null check, so callers
        // must pass a non-null id.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, id);
        // The outer finally hands the statement back to the shared holder even when the delete or
        // the transaction throws.
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public void deleteByIds(final String[] ids) {
        __db.assertNotSuspendingTransaction();
        // Builds one placeholder per id, so three ids give DELETE FROM savedArticles WHERE id IN
        // (?,?,?); since the count changes per call, the text is compiled here instead of being
        // kept in a SharedSQLiteStatement.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM savedArticles WHERE id IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Binds the ids in array order to positions 1 through n, matching the placeholders just
        // appended.
        for (String _item : ids) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<BlogPost>> observeSavedArticles() {
        // Leaves out rows whose operation is -1 and puts the newest saved_time first.
        final String _sql = "SELECT * FROM savedArticles WHERE operation != -1 ORDER BY saved_time DESC";
        // Each call acquires its own query, because __queryPosts releases the query it is given
        // once the read ends.
        final Callable<List<BlogPost>> _callable = new Callable<List<BlogPost>>() {
            @Override
            public List<BlogPost> call() throws Exception {
                return __queryPosts(RoomSQLiteQuery.acquire(_sql, 0));
            }
        };
        // Emits the current list at subscription and again each time Room reports that
        // savedArticles changed; LATEST keeps only the newest undelivered list when the subscriber
        // falls behind.
        return Flowable.<List<BlogPost>>create(emitter -> {
            // Watches savedArticles alone, so writes to other tables do not trigger a re-query.
            final InvalidationTracker.Observer _observer = new InvalidationTracker.Observer(new String[] {"savedArticles"}) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    // Once the subscriber has cancelled, a late invalidation returns here without
                    // running a query.
                    if (emitter.isCancelled()) {
                        return;
                    }
                    // A failed re-query ends the stream through onError, after which no further
                    // lists are delivered.
                    try {
                        emitter.onNext(_callable.call());
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            };
            // The observer is registered before the first query so that a change landing between
            // the two still triggers a re-read; disposing the subscription removes it again.
            __db.getInvalidationTracker().addObserver(_observer);
            emitter.setDisposable(Disposables.fromAction(() -> __db.getInvalidationTracker().removeObserver(_observer)));
            // First emission; it and the registration run on the database's query executor because
            // of the subscribeOn below.
            if (!emitter.isCancelled()) {
                emitter.onNext(_callable.call());
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.from(__db.getQueryExecutor()));
    }

    @Override
    public List<String> getAvailableIds() {
        // Keeps every row whose operation is not -1, and getDeletedIds takes the rows with -1, so
        // the two split the table: rows with operation 1, 0 and -1 give the first two here and the
        // third there.
        return __queryIds("SELECT id FROM savedArticles WHERE operation != -1");
    }

    @Override
    public List<String> getDeletedIds() {
        return __queryIds("SELECT id FROM savedArticles WHERE operation = -1");
    }

    @Override
    public List<BlogPost> getArticlesNeedingContent() {
        // Only rows that are not marked -1 and whose completeContent is NULL are returned.
        final String _sql = "SELECT * FROM savedArticles WHERE operation != -1 AND completeContent IS NULL";
        __db.assertNotSuspendingTransaction();
        return __queryPosts(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public List<BlogPost> getSavedArticles() {
        // Narrower than getAvailableIds: only operation exactly 1 qualifies, so a row with
        // operation 0 is available but not listed here.
        final String _sql = "SELECT * FROM savedArticles WHERE operation = 1";
        __db.assertNotSuspendingTransaction();
        return __queryPosts(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public List<BlogPost> getDeletedArticles() {
        final String _sql = "SELECT * FROM savedArticles WHERE operation = -1";
        __db.assertNotSuspendingTransaction();
        return __queryPosts(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // No type converters are requested for this DAO.
        return Collections.emptyList();
    }

    // Reads the first column of each row as a string; the query is acquired here and released in
    // finally together with the cursor.
    private List<String> __queryIds(final String _sql) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                // A NULL id becomes a null list entry instead of being skipped, so the list size
                // equals the row count.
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

    // Maps each row of the given query to a new BlogPost and takes ownership of that query: it
    // closes the cursor and releases the query even if mapping throws, so callers must not use it
    // afterwards.
    private List<BlogPost> __queryPosts(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Indexes are resolved by name once before the loop, so SELECT * works in any column
            // order; getColumnIndexOrThrow throws if a column is missing.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfSavedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "saved_time");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            final int _cursorIndexOfSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "saved");
            final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seen");
            final int _cursorIndexOfTtid = CursorUtil.getColumnIndexOrThrow(_cursor, "ttid");
            final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
            final int _cursorIndexOfCompleteContent = CursorUtil.getColumnIndexOrThrow(_cursor, "completeContent");
            final int _cursorIndexOfSlug = CursorUtil.getColumnIndexOrThrow(_cursor, "slug");
            final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
            final int _cursorIndexOfOperation = CursorUtil.getColumnIndexOrThrow(_cursor, "operation");
            // Pre-sized to the row count the cursor reports.
            final List<BlogPost> _result = new ArrayList<BlogPost>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final BlogPost _item = new BlogPost();
                _item.id = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
                _item.title = _cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle);
                // saved_time keeps NULL as null, while the primitive fields date, word_count and
                // operation are read without an isNull check.
                _item.saved_time = _cursor.isNull(_cursorIndexOfSavedTime) ? null : _cursor.getDouble(_cursorIndexOfSavedTime);
                _item.date = _cursor.getLong(_cursorIndexOfDate);
                _item.word_count = _cursor.getInt(_cursorIndexOfWordCount);
                _item.content = _cursor.isNull(_cursorIndexOfContent) ? null : _cursor.getString(_cursorIndexOfContent);
                // Booleans written as 1 or 0 by __bindBlogPost come back true for any nonzero
                // value.
                _item.saved = _cursor.getInt(_cursorIndexOfSaved) != 0;
                _item.seen = _cursor.getInt(_cursorIndexOfSeen) != 0;
                _item.ttid = _cursor.isNull(_cursorIndexOfTtid) ? null : _cursor.getString(_cursorIndexOfTtid);
                _item.synced = _cursor.getInt(_cursorIndexOfSynced) != 0;
                _item.completeContent = _cursor.isNull(_cursorIndexOfCompleteContent) ? null : _cursor.getString(_cursorIndexOfCompleteContent);
                _item.slug = _cursor.isNull(_cursorIndexOfSlug) ? null : _cursor.getString(_cursorIndexOfSlug);
                _item.categoryName = _cursor.isNull(_cursorIndexOfCategoryName) ? null : _cursor.getString(_cursorIndexOfCategoryName);
                _item.operation = _cursor.getInt(_cursorIndexOfOperation);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing and releasing sit in finally so an exception while mapping still frees the
            // cursor and gives back the query.
            _cursor.close();
            _statement.release();
        }
    }
}
