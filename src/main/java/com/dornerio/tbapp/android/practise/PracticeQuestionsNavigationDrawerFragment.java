/*
 * Shows a drawer list of the chapter's questions, one row per id in questionIds, labelled by
 * number and, when available in the chosen language, by the question's title. setQuestionIds and
 * setQuestions copy the caller's data into this fragment's own list and map but do not redraw;
 * setUp, updateLanguage or refresh must follow to notify the adapter. A tap finds the hosting
 * activity's view_pager and drawer by id, moves the pager to that row's position and closes the
 * drawer on the end side.
 */
package com.dornerio.tbapp.android.practise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dornerio.tbapp.base.utils.ThemeUtils;
import com.dornerio.tbapp.models.misc.Questions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The revision screen's drawer: one row per question of the chapter ("Q1", "Q2", ... with the
 * question's title), in the language chosen. Tapping a row turns the screen's pager to that
 * question and closes the drawer.
 */
public class PracticeQuestionsNavigationDrawerFragment extends Fragment {

    /**
     * Gives the row order; a row's position is also the pager position it opens.
     */
    private final ArrayList<String> questionIds = new ArrayList<>();
    /**
     * Looked up by id; an id with no entry still gets a row, numbered only.
     */
    private final HashMap<String, Questions.Question> questions = new HashMap<>();
    private boolean isEnglish = true;
    private RecyclerView recyclerView;
    /**
     * Created with the fragment, so data can be set before the view exists.
     */
    private final QuestionsAdapter adapter = new QuestionsAdapter();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        // The drawer lies over the questions, so it takes the theme's background.
        recyclerView.setBackgroundColor(ThemeUtils.getThemeValue(inflater.getContext(),
                com.dornerio.tbapp.resource_module.R.attr.color_appSecondaryBackground));
        return recyclerView;
    }

    /** Called once the screen's pager and drawer exist. */
    public void setUp() {
        refresh();
    }

    public void updateLanguage(boolean isEnglish) {
        this.isEnglish = isEnglish;
        refresh();
    }

    public void setQuestionIds(ArrayList<String> questionIds) {
        this.questionIds.clear();
        // A null list clears the rows.
        if (questionIds != null) {
            this.questionIds.addAll(questionIds);
        }
    }

    public void setQuestions(HashMap<String, Questions.Question> questions) {
        this.questions.clear();
        if (questions != null) {
            this.questions.putAll(questions);
        }
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    private void openQuestion(int position) {
        // Does nothing once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        ViewPager pager = getActivity().findViewById(com.dornerio.tbapp.R.id.view_pager);
        if (pager != null) {
            // Jumps without animation, relying on the drawer order matching the pager order.
            pager.setCurrentItem(position, false);
        }
        DrawerLayout drawer = getActivity().findViewById(com.dornerio.tbapp.R.id.practice_navigation_drawer_container);
        if (drawer != null) {
            drawer.closeDrawer(GravityCompat.END);
        }
    }

    private class QuestionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(android.R.layout.simple_list_item_1, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Questions.Question question = questions.get(questionIds.get(position));
            // Numbered from 1: row 0 reads "Q1".
            String label = "Q" + (position + 1);
            // The title is added only when the question is known, has the chosen language and has
            // a title.
            if (question != null && question.containsLanguage(isEnglish)
                    && question.getQuestionTitle() != null) {
                label += "  " + question.getQuestionTitle();
            }
            ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(label);
            // The position is read at click time, so it stays correct after rows shift.
            holder.itemView.setOnClickListener(v -> openQuestion(holder.getBindingAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return questionIds.size();
        }
    }
}
