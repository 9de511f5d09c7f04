/*
 * Shows the current-affairs quizzes as a vertical list of daily quiz rows. The adapter inflates
 * one daily quiz row per quiz and hands each row its quiz, the shared select listener, and whether
 * it is the first or last row. The list is fixed at construction, so the count and every bind read
 * that same list.
 */
package quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;

import java.util.ArrayList;

import app.quiz.ui.DailyQuizViewHolder;

/** The current-affairs quizzes, one daily quiz row each; a tap on a row's button reaches [listener]. */
public class QuizAdapter extends RecyclerView.Adapter<DailyQuizViewHolder> {
    private final Context context;
    private final ArrayList<DailyQuizQuizItem> quizzes;
    private final DailyQuizViewHolder.QuizSelectListener listener;

    public QuizAdapter(Context context, ArrayList<DailyQuizQuizItem> quizzes, DailyQuizViewHolder.QuizSelectListener listener) {
        this.context = context;
        // A null list becomes an empty one, so getItemCount returns 0 and onBindViewHolder is
        // never called, rather than either failing.
        this.quizzes = quizzes != null ? quizzes : new ArrayList<>();
        this.listener = listener;
    }

    @NonNull
    @Override
    public DailyQuizViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, because RecyclerView
        // attaches the view itself.
        return new DailyQuizViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_daily_quiz, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DailyQuizViewHolder holder, int position) {
        // The two flags mark the edge rows: with three quizzes, position 0 is first and position 2
        // is last; with a single quiz, both flags are true.
        holder.bind(quizzes.get(position), listener, position == quizzes.size() - 1, position == 0);
    }

    @Override
    public int getItemCount() {
        return quizzes.size();
    }
}
