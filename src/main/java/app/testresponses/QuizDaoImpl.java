package app.testresponses;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dornerio.tbapp.models.liveClassPolling.db.SubmittedPrinoVexQuestions;
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer;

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

    private final EntityInsertionAdapter<SubmittedPrinoVexQuestions> __insertionAdapterOfSubmittedPrinoVexQuestions;

    private final StringListConverter __stringListConverter = new StringListConverter();

    public QuizDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSubmittedPrinoVexQuestions = new EntityInsertionAdapter<SubmittedPrinoVexQuestions>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `prinoVexSubmittedAnswers` (`moduleId`,`quid`,`class_id`,`markedOption`,`time`,`multiMarkedOptions`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final SubmittedPrinoVexQuestions entity) {
                statement.bindString(1, entity.getModuleId());
                statement.bindString(2, entity.getQuid());
                statement.bindString(3, entity.getClassId());
                final SubmittedAnswer _tmpSubmittedAnswer = entity.getSubmittedAnswer();
                if (_tmpSubmittedAnswer.getMarkedOption() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, _tmpSubmittedAnswer.getMarkedOption());
                }
                statement.bindLong(5, _tmpSubmittedAnswer.getTime());
                final String _tmp = __stringListConverter.fromList(_tmpSubmittedAnswer.getMultiMarkedOptions());
                if (_tmp == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp);
                }
            }
        };
    }

    @Override
    public Object saveSubmittedQuestions(final SubmittedPrinoVexQuestions question,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSubmittedPrinoVexQuestions.insert(question);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
