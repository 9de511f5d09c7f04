/*
 * Binds one daily quiz row: its tag, title, expiry notice, divider and shadows, followed by either
 * an attempted state or a new state. The start button calls openQuiz, which records the row's
 * adapter position on the quiz and passes the quiz to the listener. Because of this, bind must run
 * before any click, since openQuiz reads both the stored item and the listener.
 */
package app.quiz.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.models.dailyQuiz.DailyQuizQuizItem;
import com.dornerio.tbapp.models.misc.MyTests;
import com.dornerio.tbapp.models.misc.Test;

import app.share.CommonUtils;

import java.util.Locale;

public class DailyQuizViewHolder extends RecyclerView.ViewHolder {

    TextView titleView, subTitleView;
    TextView startButton;
    TextView tagView;

    View topShadow;
    View bottomShadow;
    TextView expiresView;
    View dividerView;

    private DailyQuizQuizItem item;
    private QuizSelectListener listener;

    public DailyQuizViewHolder(View itemView) {
        super(itemView);

        titleView = itemView.findViewById(R.id.daily_quiz_title);
        subTitleView = itemView.findViewById(R.id.daily_quiz_sub_title);
        startButton = itemView.findViewById(R.id.button_start_quiz);
        tagView = itemView.findViewById(R.id.daily_quiz_tag);
        topShadow = itemView.findViewById(R.id.top_shadow);
        bottomShadow = itemView.findViewById(R.id.bottom_shadow);
        expiresView = itemView.findViewById(R.id.daily_quiz_expires);
        dividerView = itemView.findViewById(R.id.divider);

        setupClickListener();
    }

    /**
     * Converts seconds to minutes:seconds, with only the seconds padded. For example, 125 gives
     * "2:05", 600 gives "10:00", and 0 is special-cased to "00:00".
     */
    private String formatDuration(long seconds) {

        if (seconds == 0) return "00:00";

        long remainingSeconds = seconds % 60;
        long minutes = seconds / 60;

        if (remainingSeconds < 10) {
            return minutes + ":0" + remainingSeconds;
        } else {
            return minutes + ":" + remainingSeconds;
        }
    }

    /**
     * duration is in seconds and is rounded down to whole minutes. For example, 20 questions and
     * 1800 seconds give "20 <question_short> | 30 <mins>".
     */
    private String buildDurationSummary(long duration, int totalQuestions) {

        String question = totalQuestions + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.question_short);
        long timeMinutes = duration / 60;
        String time = timeMinutes + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.mins);

        return question + " | " + time;
    }

    /**
     * A null result gives an empty subtitle. The correct count is formatted with Locale.US so it
     * always uses ASCII digits.
     */
    private String buildAttemptSummary(MyTests.TestDetails testDetails, int totalQuestions) {

        if (testDetails == null) return "";

        String quest = String.format(Locale.US, "%d", testDetails.correctQuestions) + "/" + totalQuestions;
        quest += " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.correct);

        // testDetails.time is treated as seconds here. The minutes:seconds text is followed by the
        // mins label.
        String timeMinutes = formatDuration(testDetails.time);
        String time = timeMinutes + " " + itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.mins);

        return quest + " | " + time;
    }

    private void onStartClick(View view) {
        openQuiz();
    }

    private void setupClickListener() {
        startButton.setOnClickListener(this::onStartClick);
    }

    private void bindAttemptedQuiz(DailyQuizQuizItem quizItem) {

        startButton.setText(com.dornerio.tbapp.resource_module.R.string.view_quiz);
        startButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_default);

        subTitleView.setText(buildAttemptSummary(quizItem.quiz.getAttemptedTestDetails(), quizItem.quiz.getTotalQuestions()));
    }

    /**
     * getTestDuration is divided by 1000 before the summary, which means the summary receives the
     * duration in seconds.
     */
    private void bindNewQuiz(DailyQuizQuizItem quizItem) {

        startButton.setBackgroundResource(com.dornerio.tbapp.resource_module.R.drawable.selector_bg_button_secondary);

        if (quizItem.quiz.resumable)
            startButton.setText(com.dornerio.tbapp.resource_module.R.string.resume_quiz);
        else {
            startButton.setText(com.dornerio.tbapp.resource_module.R.string.start_quiz);
        }

        subTitleView.setText(buildDurationSummary(quizItem.quiz.getTestDuration() / 1000, quizItem.quiz.getTotalQuestions()));
    }

    public void bind(DailyQuizQuizItem item, QuizSelectListener listener, boolean isLast, boolean isFirst) {
        // If any step throws, the exception is only printed and the remaining steps are skipped,
        // so the row stays partly bound.
        try {
            this.item = item;
            this.listener = listener;

            if (TextUtils.isEmpty(item.tag))
                tagView.setVisibility(View.GONE);
            else {
                tagView.setText(item.tag);
                tagView.setVisibility(View.VISIBLE);

            }

            titleView.setText(item.quiz.title);

            // The last row hides its divider and shows the bottom shadow. The first row shows the
            // top shadow.
            dividerView.setVisibility(isLast ? View.GONE : View.VISIBLE);
            bottomShadow.setVisibility(isLast ? View.VISIBLE : View.GONE);
            topShadow.setVisibility(isFirst ? View.VISIBLE : View.GONE);

            if(item.quiz.getAvailTillDateObject() == null){
                expiresView.setVisibility(View.GONE);
            }
            else{
                // The notice appears only when this value is under 168. Values of 168 or more hide
                // it.
                int days = CommonUtils.daysUntil(item.quiz.getAvailTillDateObject());

                if(days < 168){

                    expiresView.setVisibility(View.VISIBLE);

                    String expiresText = itemView.getContext().getString(com.dornerio.tbapp.resource_module.R.string.expires_in_space);
                    String daysText = "";
                    // Values above 24 are divided by 24 and increased by 1. For example, 50
                    // becomes 50 / 24 = 2, then 3. Values of 24 or less are shown unchanged.
                    if(days > 24){
                        days /= 24;
                        days++;
                        // The plural form is fetched for the number shown.
                        daysText = days + itemView.getContext().getResources().getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.day, days);
                    }
                    else{
                        daysText = days + itemView.getContext().getResources().getQuantityString(com.dornerio.tbapp.resource_module.R.plurals.day, days);
                    }

                    expiresText += daysText;

                    expiresView.setText(expiresText);
                }
                else{
                    expiresView.setVisibility(View.GONE);
                }
            }

            // Which branch runs depends on whether attempt details exist; it sets the button text
            // and background and the subtitle.
            if (item.quiz.getAttemptedTestDetails() != null)
                bindAttemptedQuiz(item);
            else
                bindNewQuiz(item);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openQuiz() {
        // The adapter position is stored on the quiz before the listener is called.
        item.quiz.rvPosition = getAdapterPosition();
        listener.onQuizSelected(item.quiz);
    }

    public interface QuizSelectListener {
        void onQuizSelected(Test test);
    }

}
