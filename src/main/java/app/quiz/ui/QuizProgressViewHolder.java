package app.quiz.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;

/**
 * Forwards taps on the quiz progress container to an AttemptClickListener.
 */
public class QuizProgressViewHolder extends RecyclerView.ViewHolder {

    View view;

    TextView attemptedCountText;
    View progressContainer;

    /**
     * Must be assigned before a tap arrives, because dispatchClick calls it without a null check.
     */
    AttemptClickListener listener;

    public QuizProgressViewHolder(View itemView) {
        super(itemView);

        view = itemView;

        attemptedCountText = view.findViewById(R.id.quiz_attempted_count);
        progressContainer = itemView.findViewById(R.id.quiz_progress_container);

        setupClickListener();
    }

    private void setupClickListener() {
        progressContainer.setOnClickListener(this::onContainerClick);
    }

    private void onContainerClick(View view) {
        dispatchClick();
    }

    public void dispatchClick() {
        // Passes the row's root view, not the tapped container, because onContainerClick ignores
        // its argument.
        listener.onAttemptedClick(view);
    }

    public interface AttemptClickListener {
        void onAttemptedClick(View view);
    }
}
