/*
 * Builds the practice-analysis list shown in a RecyclerView. Items are kept in a SortedList
 * ordered by each item's sortKey, and addItem inserts a section header whenever a new section
 * starts. The type code of each item's `listener` field serves as the view type:
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder picks the bind method by
 * holder class and casts the item to the subclass that holder expects. Whether a top or bottom
 * shadow is shown depends on the neighbouring items, so it is worked out per position at bind
 * time.
 */
package app.analysis;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.dornerio.tbapp.base_question.R;

import app.channel.AppHolder;

public class AnalysisAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Titles are read from the application's resources when the enum is first loaded, so they keep
     * the language in effect at that moment. The `order` value becomes the leading part of every
     * item's sort key, so sections always appear in order 0, 1, 2, 4, 5, whatever order items are
     * added in.
     */
    public enum Section {

        PROGRESS(
                AppHolder.getApplication().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.progress_in_practice), 0
        ),

        CHAPTERS_BREAKDOWN(
                AppHolder.getApplication().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.chapters_breakdown), 1
        ),

        QUESTIONS_BREAKDOWN(
                AppHolder.getApplication().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.questions_breakdown), 2
        ),

        TIME_BREAKDOWN(
                AppHolder.getApplication().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.time_breakdown), 4
        ),

        SUBJECT_BREAKDOWN(
                AppHolder.getApplication().getApplicationContext().getString(com.dornerio.tbapp.resource_module.R.string.subject_breakdown), 5
        );

        public String title;
        public int order;

        Section(String title, int order) {
            this.title = title;
            this.order = order;
        }
    }

    /**
     * Each code is also the RecyclerView view type. fromCode maps a code back to its constant, and
     * any code outside 0–4 gives NOTHING.
     */
    public enum ItemType {
        NOTHING(-1),
        SECTION_NAME(0),
        PROGRESS(1),
        SPEED(2),
        BREAKDOWN(3),
        SUBJECT_BREAKDOWN(4);

        public final int code;

        ItemType(int code) {
            this.code = code;
        }

        public static ItemType fromCode(int code) {

            switch (code) {
                case 0:
                    return SECTION_NAME;
                case 1:
                    return PROGRESS;
                case 2:
                    return SPEED;
                case 3:
                    return BREAKDOWN;
                case 4:
                    return SUBJECT_BREAKDOWN;
                default:
                    return NOTHING;
            }
        }
    }

    private class SectionHeaderViewHolder extends RecyclerView.ViewHolder {

        public SectionHeaderViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(Section item) {
            // A view whose tag is already this same object is not bound again. The check compares
            // identity, not contents.
            if (itemView.getTag() == item) return;
            itemView.setTag(item);

            ((TextView) itemView.findViewById(R.id.dashSectionName)).setText(item.title);
        }
    }

    private class ProgressViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final ProgressBar progressBar;
        private final TextView progressText;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_name);
            progressBar = itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_bar);
            progressText = itemView.findViewById(com.dornerio.tbapp.R.id.practice_progress_item_progress_text);
        }

        public void bind(ProgressItem item, boolean isTop) {

            if (itemView.getTag() == item) return;
            itemView.setTag(item);

            nameText.setText(item.label);
            progressBar.setMax(100);
            progressBar.setProgress(item.percent);
            // item.color is a drawable resource id, not a colour value. The bar's maximum of 100
            // means item.percent is read on a 0–100 scale.
            progressBar.setProgressDrawable(ContextCompat.getDrawable(itemView.getContext(), item.color));
            progressText.setText(item.percent + "%");
            itemView.findViewById(com.dornerio.tbapp.R.id.top_shadow).setVisibility(isTop ? View.VISIBLE : View.GONE);

        }

    }

    private class SpeedViewHolder extends RecyclerView.ViewHolder {
        TextView speedText;

        public SpeedViewHolder(View itemView) {
            super(itemView);
            speedText = itemView.findViewById(com.dornerio.tbapp.R.id.practice_speed_text);
        }

        public void bind(SpeedItem item, boolean isBottom) {
            if (itemView.getTag() == item) return;
            itemView.setTag(item);

            // The number and the resource text are joined with no separator. For example, 45
            // becomes "45" directly followed by the ques_per_hour string.
            speedText.setText(item.questionsPerHour + AnalysisAdapter.this.context.getString(com.dornerio.tbapp.resource_module.R.string.ques_per_hour));
            itemView.findViewById(com.dornerio.tbapp.R.id.bottom_shadow).setVisibility(isBottom ? View.VISIBLE : View.GONE);
        }

    }

    private class SubjectBreakdownViewHolder extends RecyclerView.ViewHolder {


        private SubjectBreakdownAdapter adapter;

        public SubjectBreakdownViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(SubjectBreakdownItem item) {
            if (itemView.getTag() == item) return;
            itemView.setTag(item);

            // For this view type the inflated root must itself be a RecyclerView, or the cast
            // fails.
            RecyclerView rv = (RecyclerView) itemView;
            ViewGroup.LayoutParams params = rv.getLayoutParams();
            int height = rv.getContext().getResources().getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.test_analysis_sectional_compare_item_height);
            // The row gets one item height per section plus one more. For example, 3 sections at
            // 40px each give 160px.
            height *= item.sections.size() + 1;
            params.height = height;
            rv.setLayoutParams(params);
            LinearLayoutManager lm = new LinearLayoutManager(itemView.getContext());
            lm.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv.setLayoutManager(lm);

            // A new horizontal adapter is created for each new item. Rebinding the same item
            // returns early at the tag check, so no adapter is created then.
            adapter = new SubjectBreakdownAdapter(itemView.getContext(), item);
            rv.setAdapter(adapter);
        }

    }

    private Context context;

    /**
     * The list is ordered by the shared callback from AnalysisItem.getCallback, which compares
     * sortKey.
     */
    SortedList<AnalysisItem> items;

    public AnalysisAdapter(Context context) {
        this.context = context;

        items = new SortedList<AnalysisItem>(AnalysisItem.class, AnalysisItem.getCallback());
    }

    public void addItem(AnalysisItem item) {
        // add returns the index the item landed at in sorted order. The header check below reads
        // the entry just before that index.
        int index = items.add(item);

        // Insert a section header unless the previous item already belongs to the same section
        if (index == 0 || items.get(index - 1).section != item.section) {
            // A header uses position 0, so its key is section order × 1000. For example, a
            // PROGRESS item at position 1 has key 1, and its header key 0 sorts just before it.
            items.add(new SectionHeaderItem(item.section, ItemType.SECTION_NAME, 0));
        }
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        // The type code of the item's `listener` field becomes the view type that
        // onCreateViewHolder decodes.
        return items.get(position).listener.code;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AnalysisItem item = items.get(position);
        boolean topShadow = false;
        boolean bottomShadow = false;

        // A top shadow is shown on the first row and wherever the item type changes from the row
        // before. Only progress rows use it.
        if (position == 0 || items.get(position - 1).listener != item.listener) {
            topShadow = true;
        }

        // A bottom shadow is shown on the last row and wherever the next row belongs to another
        // section. Only speed rows use it.
        if (position == getItemCount() - 1 || items.get(position + 1).section != item.section) {
            bottomShadow = true;
        }

        // The holder class decides which cast is made. For example, a SpeedViewHolder at a given
        // position must hold a SpeedItem there, or a ClassCastException follows.
        if (holder instanceof ProgressViewHolder)
            ((ProgressViewHolder) holder).bind((ProgressItem) item, topShadow);
        else if (holder instanceof SectionHeaderViewHolder)
            ((SectionHeaderViewHolder) holder).bind(item.section);
        else if (holder instanceof SpeedViewHolder)
            ((SpeedViewHolder) holder).bind((SpeedItem) item, bottomShadow);
        else if (holder instanceof BreakdownViewHolder)
            ((BreakdownViewHolder) holder).bind((BreakdownSection) item);
        else if (holder instanceof SubjectBreakdownViewHolder)
            ((SubjectBreakdownViewHolder) holder).bind((SubjectBreakdownItem) item);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (ItemType.fromCode(viewType)) {
            case SECTION_NAME:
                return new SectionHeaderViewHolder(inflater.inflate(R.layout.dashboard_section_item, parent, false));
            case PROGRESS:
                return new ProgressViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_progress, parent, false));
            case SPEED:
                return new SpeedViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_speed, parent, false));
            case BREAKDOWN:
                return new BreakdownViewHolder(inflater.inflate(com.dornerio.tbapp.R.layout.list_item_practice_analysis_breakdown, parent, false));
            case SUBJECT_BREAKDOWN:
                return new SubjectBreakdownViewHolder(inflater.inflate(R.layout.list_item_analysis_sectional_compare, parent, false));
        }

        // Reached only for NOTHING, meaning view-type codes outside 0–4.
        return null;
    }
}
