/*
 * Runs the card table's SQL through a RoomDatabase. Writes use two helpers built once in the
 * constructor, an insertion adapter for whole cards and a shared UPDATE for the bookmark flag, and
 * each runs inside a transaction. The two LiveData queries bind their arguments once and hand the
 * statement to __liveCards, which re-reads through __readCards whenever the table changes. The
 * blocking bookmark list and the suspend count run one query each and release their statement
 * straight after.
 */
package app.testresponses;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.currentAffair.NewsCard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/** Room data access object for NewsCard; the LiveData queries follow the table's changes. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsCardDaoImpl implements NewsCardDao {
    private final RoomDatabase __db;

    // Reused by every insertAll; binds the twelve columns of a card in the order the INSERT names
    // them.
    private final EntityInsertionAdapter<NewsCard> __insertionAdapterOfNewsCard;

    // One compiled UPDATE shared across calls: each acquire must be paired with a release so later
    // calls can reuse it.
    private final SharedSQLiteStatement __preparedStmtOfUpdateBookmark;

    public NewsCardDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfNewsCard = new EntityInsertionAdapter<NewsCard>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // OR REPLACE makes a card that collides on a unique or primary key overwrite the
                // stored row, bookmark flag included, so a refreshed card bound with isBookmarked
                // false clears an existing bookmark.
                return "INSERT OR REPLACE INTO `NewsCard` (`_id`,`image`,`lang`,`title`,`value`,`servesOn`,`createdOn`,`read`,`isBookmarked`,`backLink`,`video`,`translationAvailable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final NewsCard entity) {
                // Positions follow the column list above; only createdOn (7) and video (11) are
                // checked for null and bound as SQL NULL. Booleans go in as 1 or 0, and
                // __readCards reads any non-zero value back as true.
                statement.bindString(1, entity.get_id());
                statement.bindString(2, entity.getImage());
                statement.bindString(3, entity.getLang());
                statement.bindString(4, entity.getTitle());
                statement.bindString(5, entity.getValue());
                statement.bindString(6, entity.getServesOn());
                if (entity.getCreatedOn() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCreatedOn());
                }
                statement.bindLong(8, entity.getRead() ? 1 : 0);
                statement.bindLong(9, entity.isBookmarked() ? 1 : 0);
                statement.bindString(10, entity.getBackLink());
                if (entity.getVideo() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getVideo());
                }
                statement.bindLong(12, entity.getTranslationAvailable() ? 1 : 0);
            }
        };
        this.__preparedStmtOfUpdateBookmark = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "UPDATE NewsCard SET isBookmarked = ? WHERE _id = ? AND lang = ?";
            }
        };
    }

    @Override
    public void insertAll(final List<NewsCard> newsCards) {
        // Blocking write; Room checks that it is not called inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction: if any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row of the batch.
        __db.beginTransaction();
        try {
            __insertionAdapterOfNewsCard.insert(newsCards);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updateBookmark(final boolean isBookmarked, final String id, final String lang) {
        __db.assertNotSuspendingTransaction();
        // Arguments bind in the order of the ? marks: flag as 1 or 0, then id, then lang.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, isBookmarked ? 1 : 0);
        _argIndex = 2;
        _stmt.bindString(_argIndex, id);
        _argIndex = 3;
        _stmt.bindString(_argIndex, lang);
        // The release sits in the outer finally so the shared statement is returned even when the
        // update throws. Matching both _id and lang changes only that language's copy of the card;
        // no match updates nothing and raises no error.
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfUpdateBookmark.release(_stmt);
        }
    }

    @Override
    public LiveData<List<NewsCard>> getNewsByDate(final String date, final String lang) {
        // The appended '%' makes this a prefix match on servesOn, so a day string matches that
        // day's cards whatever follows it; SQLite's LIKE also treats % and _ inside date as
        // wildcards.
        final String _sql = "SELECT * FROM NewsCard WHERE servesOn LIKE ? || '%' AND lang = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, date);
        _argIndex = 2;
        _statement.bindString(_argIndex, lang);
        // The bound statement belongs to the LiveData from here on and is reused for every
        // re-query, so it is not released in this method.
        return __liveCards(_statement);
    }

    @Override
    public LiveData<List<NewsCard>> getBookmarkedNews() {
        final String _sql = "SELECT * FROM NewsCard WHERE isBookmarked = 1";
        // Shares __liveCards with getNewsByDate, so it re-queries on any change to the NewsCard
        // table, not only on bookmark changes.
        return __liveCards(RoomSQLiteQuery.acquire(_sql, 0));
    }

    @Override
    public List<NewsCard> getBookmarkedNewsList() {
        final String _sql = "SELECT * FROM NewsCard WHERE isBookmarked = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Reads the same rows as getBookmarkedNews once; the statement is released in finally even
        // if reading throws.
        __db.assertNotSuspendingTransaction();
        try {
            return __readCards(_statement);
        } finally {
            _statement.release();
        }
    }

    @Override
    public Object getCount(final Continuation<? super Integer> $completion) {
        final String _sql = "SELECT COUNT(*) FROM NewsCard";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false runs the count outside a transaction; the signal lets Room cancel the query when
        // the calling coroutine is cancelled.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
            @Override
            @NonNull
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // COUNT(*) yields one row even for an empty table, giving 0; the isNull and
                    // no-row branches fall back to 0 as well.
                    if (_cursor.moveToFirst()) {
                        _result = _cursor.isNull(0) ? 0 : _cursor.getInt(0);
                    } else {
                        _result = 0;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Observes the NewsCard table through the invalidation tracker: each change to it re-runs call
    // and posts the fresh list, outside a transaction.
    private LiveData<List<NewsCard>> __liveCards(final RoomSQLiteQuery _statement) {
        return __db.getInvalidationTracker().createLiveData(new String[] {"NewsCard"}, false, new Callable<List<NewsCard>>() {
            @Override
            public List<NewsCard> call() throws Exception {
                return __readCards(_statement);
            }

            @Override
            protected void finalize() {
                // The statement lives as long as the Callable the LiveData holds, so it is
                // released only when that Callable is finalized.
                _statement.release();
            }
        });
    }

    // Maps every row to a NewsCard for both the LiveData re-queries and the blocking bookmark
    // read. Columns are found by name once, so SELECT * order does not matter and a missing column
    // throws. It closes the cursor but leaves the statement to its caller.
    private List<NewsCard> __readCards(final RoomSQLiteQuery _statement) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfServesOn = CursorUtil.getColumnIndexOrThrow(_cursor, "servesOn");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
            final int _cursorIndexOfIsBookmarked = CursorUtil.getColumnIndexOrThrow(_cursor, "isBookmarked");
            final int _cursorIndexOfBackLink = CursorUtil.getColumnIndexOrThrow(_cursor, "backLink");
            final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
            final int _cursorIndexOfTranslationAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "translationAvailable");
            final List<NewsCard> _result = new ArrayList<NewsCard>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // Argument order is the NewsCard constructor's; createdOn and video come back as
                // null where the column holds NULL, mirroring how bind wrote them.
                _result.add(new NewsCard(
                        _cursor.getString(_cursorIndexOfId),
                        _cursor.getString(_cursorIndexOfImage),
                        _cursor.getString(_cursorIndexOfLang),
                        _cursor.getString(_cursorIndexOfTitle),
                        _cursor.getString(_cursorIndexOfValue),
                        _cursor.getString(_cursorIndexOfServesOn),
                        _cursor.isNull(_cursorIndexOfCreatedOn) ? null : _cursor.getString(_cursorIndexOfCreatedOn),
                        _cursor.getInt(_cursorIndexOfRead) != 0,
                        _cursor.getInt(_cursorIndexOfIsBookmarked) != 0,
                        _cursor.getString(_cursorIndexOfBackLink),
                        _cursor.isNull(_cursorIndexOfVideo) ? null : _cursor.getString(_cursorIndexOfVideo),
                        _cursor.getInt(_cursorIndexOfTranslationAvailable) != 0));
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
