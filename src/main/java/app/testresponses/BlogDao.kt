/*
 * Room queries over savedArticles that split rows by their operation value. Rows other than -1 are
 * the visible vault; they are observed in save order and checked for missing content. Rows at -1
 * and at 1 are read back as the pending deletes and uploads to send to the server.
 */
package app.testresponses

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.dornerio.tbapp.models.misc.BlogPost
import io.reactivex.Flowable

/**
 * Articles saved to the vault (savedArticles). operation is 1 for a post still to be uploaded and
 * -1 for one whose delete is not yet confirmed by the server.
 */
@Dao
interface BlogDao {

    /**
     * Saving a post with the same key again replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(blogPost: BlogPost)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(blogPosts: List<BlogPost>)

    @Update
    fun update(blogPost: BlogPost)

    @Query("DELETE FROM savedArticles WHERE id = :id")
    fun deleteById(id: String)

    /**
     * An empty array deletes nothing.
     */
    @Query("DELETE FROM savedArticles WHERE id IN (:ids)")
    fun deleteByIds(ids: Array<String>)

    /**
     * Room emits a new list whenever the table changes, newest saved_time first, leaving out
     * pending deletes.
     */
    @Query("SELECT * FROM savedArticles WHERE operation != -1 ORDER BY saved_time DESC")
    fun observeSavedArticles(): Flowable<List<BlogPost>>

    @Query("SELECT id FROM savedArticles WHERE operation != -1")
    fun getAvailableIds(): List<String>

    @Query("SELECT id FROM savedArticles WHERE operation = -1")
    fun getDeletedIds(): List<String>

    /**
     * A null completeContent marks a visible article whose full text is still to be fetched.
     */
    @Query("SELECT * FROM savedArticles WHERE operation != -1 AND completeContent IS NULL")
    fun getArticlesNeedingContent(): List<BlogPost>

    @Query("SELECT * FROM savedArticles WHERE operation = 1")
    fun getSavedArticles(): List<BlogPost>

    @Query("SELECT * FROM savedArticles WHERE operation = -1")
    fun getDeletedArticles(): List<BlogPost>
}
