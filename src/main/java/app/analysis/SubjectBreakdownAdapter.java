/*
 * Renders the subject comparison as three RecyclerView items, one per column, each a vertical
 * LinearLayout built in code rather than inflated. The adapter position selects the column kind.
 * onBindViewHolder clears the column, then adds a bold heading cell and one cell per entry of
 * item.sections, in list order. Every cell gets the same fixed height, so row i of each column
 * lines up with row i of the others.
 */
package app.analysis;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.models.misc.PracticeSection;

/**
 * The columns of the subject comparison, laid out side by side: subject names, their question
 * counts and each subject's share of all the questions. Every column has a heading row and one row
 * per subject, each of the sectional compare item height.
 */
public class SubjectBreakdownAdapter extends RecyclerView.Adapter<SubjectBreakdownAdapter.ColumnViewHolder> {

    /**
     * Adapter positions double as column kinds, so changing these values reorders the columns.
     * getItemCount caps positions at COLUMN_COUNT, so the switch only ever sees these three.
     */
    private static final int COLUMN_SUBJECT = 0;
    private static final int COLUMN_QUESTIONS = 1;
    private static final int COLUMN_SHARE = 2;
    private static final int COLUMN_COUNT = 3;

    private final Context context;
    private final SubjectBreakdownItem item;
    /**
     * This is the pixel height of every cell, read once from the dimension resource. A third of it
     * is also each cell's side padding.
     */
    private final int rowHeight;

    public SubjectBreakdownAdapter(Context context, SubjectBreakdownItem item) {
        this.context = context;
        this.item = item;
        this.rowHeight = context.getResources().getDimensionPixelSize(com.dornerio.tbapp.resource_module.R.dimen.test_analysis_sectional_compare_item_height);
    }

    static class ColumnViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout column;

        ColumnViewHolder(LinearLayout column) {
            super(column);
            this.column = column;
        }
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout column = new LinearLayout(parent.getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ColumnViewHolder(column);
    }

    @Override
    public void onBindViewHolder(ColumnViewHolder holder, int position) {
        // A recycled holder still carries the cells from its last bind. Without clearing, cells
        // would pile up on each rebind.
        holder.column.removeAllViews();
        int total = item.getTotalQuestions();
        switch (position) {
            case COLUMN_SUBJECT:
                addCell(holder.column, context.getString(com.dornerio.tbapp.resource_module.R.string.subject_breakdown_subject), true);
                for (PracticeSection section : item.sections) addCell(holder.column, section.name, false);
                break;
            case COLUMN_QUESTIONS:
                addCell(holder.column, context.getString(com.dornerio.tbapp.resource_module.R.string.questions), true);
                for (PracticeSection section : item.sections) addCell(holder.column, String.valueOf(section.qcount), false);
                break;
            case COLUMN_SHARE:
                // Multiplying before dividing keeps integer precision: qcount 1 of total 3 gives
                // 100 / 3 = 33%, where 1 / 3 * 100 would give 0. The division truncates, so three
                // such subjects show 33% each and sum to 99%.
                addCell(holder.column, context.getString(com.dornerio.tbapp.resource_module.R.string.subject_breakdown_share), true);
                // With no questions at all every share is 0%.
                for (PracticeSection section : item.sections)
                    addCell(holder.column, (total == 0 ? 0 : section.qcount * 100 / total) + "%", false);
                break;
        }
    }

    private void addCell(LinearLayout column, String text, boolean heading) {
        TextView cell = new TextView(column.getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER_VERTICAL);
        // For example, a 48px row gets 16px on the left and right. There is no vertical padding,
        // because CENTER_VERTICAL gravity places the text within the fixed height.
        int padding = rowHeight / 3;
        cell.setPadding(padding, 0, padding, 0);
        if (heading) cell.setTypeface(cell.getTypeface(), android.graphics.Typeface.BOLD);
        column.addView(cell, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, rowHeight));
    }

    @Override
    public int getItemCount() {
        // A null sections list yields no columns, not even headings. An empty list still yields
        // the three heading-only columns.
        return item.sections == null ? 0 : COLUMN_COUNT;
    }
}
