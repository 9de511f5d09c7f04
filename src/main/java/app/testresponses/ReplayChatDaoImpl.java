/*
 * Implements an interface that declares no operations, so the class only keeps the RoomDatabase
 * passed in and reports that it needs no type converters.
 */
package app.testresponses;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/** Room data access object for ReplayChatDao, which declares no queries. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReplayChatDaoImpl implements ReplayChatDao {
    private final RoomDatabase __db;

    public ReplayChatDaoImpl(@NonNull RoomDatabase __db) {
        this.__db = __db;
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
