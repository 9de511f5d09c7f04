/*
 * Renders a BreakdownSection as a vertical list of entries and a donut chart. bind rebuilds the
 * entry views from scratch, separating them with dividers, then sets the total texts and draws the
 * donut. In the donut, each entry with a positive percent gets a slice sized to its share of 360
 * degrees, after fixed gaps are taken off the total.
 */
package app.analysis;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.R;
import com.dornerio.tbapp.chart.DonutChart;

public class BreakdownViewHolder extends RecyclerView.ViewHolder {

    ViewGroup itemsContainer;
    DonutChart donutChart;
    TextView totalText, totalCountText;

    public BreakdownViewHolder(View itemView) {
        super(itemView);
        itemsContainer = itemView.findViewById(R.id.practice_analysis_breakdown_items_container);
        donutChart = itemView.findViewById(R.id.practice_analysis_donut_graph);
        totalText = itemView.findViewById(R.id.practice_analysis_breakdown_item_total_text);
        totalCountText = itemView.findViewById(R.id.practice_analysis_breakdown_item_total);

    }

    private void addDivider() {
        // Because itemsContainer is passed as the root, the inflated divider is attached to it
        // directly.
        View.inflate(itemView.getContext(), com.dornerio.tbapp.ui.R.layout.list_divider, itemsContainer);
    }

    private void addBreakdownItem(BreakdownSection.BreakdownEntry breakdownEntry) {

        // The view is inflated with no parent and added to the container at the end of this
        // method.
        View view = View.inflate(itemView.getContext(), R.layout.list_item_practice_analysis_breakdown_item, null);

        TextView txt = view.findViewById(R.id.practice_analysis_breakdown_item_text);
        TextView count = view.findViewById(R.id.practice_analysis_breakdown_item_count);

        txt.setText(breakdownEntry.text);
        count.setText(breakdownEntry.label);

        GradientDrawable drawable = (GradientDrawable) view.findViewById(R.id.practice_analysis_breakdown_item_circle).getBackground();
        // The circle's background must be a GradientDrawable for this cast to work. The stroke
        // width is 4 pixels.
        drawable.setStroke(4, ContextCompat.getColor(itemView.getContext(), breakdownEntry.color));

        // The arrow and the click handler are shown only for entries that have a listener.
        if (breakdownEntry.clickListener == null)
            view.findViewById(R.id.practice_analysis_breakdown_item_arrow).setVisibility(View.GONE);
        else {
            view.findViewById(R.id.practice_analysis_breakdown_item_arrow).setVisibility(View.VISIBLE);
            view.setOnClickListener(breakdownEntry.clickListener);
        }

        itemsContainer.addView(view);

    }

    /**
     * Builds the donut segments from the entries' percents. Entries with a percent of zero or less
     * are left out of the chart.
     */
    private void renderDonut(BreakdownSection.BreakdownEntry[] breakdownEntries) {

        donutChart.clear();

        int totalValue = 0;
        int validCount = 0;

        for (BreakdownSection.BreakdownEntry breakdownEntry : breakdownEntries) {
            if (breakdownEntry.percent > 0) validCount++;
            // The compound assignment truncates to int at each step. The total therefore adds up
            // the whole-number parts of the running sums, not the exact double values.
            totalValue += breakdownEntry.percent;
        }

        // With no positive entry, one grey segment of value 1 fills the ring.
        if (validCount == 0) {
            DonutChart.Segment data = new DonutChart.Segment(ContextCompat.getColor(itemView.getContext(), com.dornerio.tbapp.resource_module.R.color.bg_gray_primary), 1);
            donutChart.addSegment(data);
            return;
        }

        // Each slice is followed by a gap segment, so n positive entries need 2n segments. A
        // single entry needs only one segment and no gap.
        int chartEntryCount = validCount == 1 ? 1 : validCount * 2;
        int chartAngleCount = validCount == 1 ? 1 : validCount * 2;

        int[] chartColors = new int[chartEntryCount];
        int[] chartAngles = new int[chartAngleCount];

        int totalAngle = 360;

        int gapBetweenItems = 8;
        int totalGap = 0;

        if (validCount > 1)
            totalGap = gapBetweenItems * validCount;

        // Example: with three positive entries, 8 × 3 = 24 degrees go to gaps, leaving 336 for the
        // slices.
        int angleLeft = totalAngle - totalGap;

        // Each positive entry gets a proportional slice, followed by a transparent gap slice
        int i = 0;
        for (BreakdownSection.BreakdownEntry breakdownEntry : breakdownEntries) {
            if (breakdownEntry.percent <= 0) continue;
            chartColors[i] = ContextCompat.getColor(itemView.getContext(), breakdownEntry.color);
            // Slices are truncated to whole degrees. Percents of 50, 30 and 20 out of 100 give
            // 168, 100 and 67, so with three gaps of 8 the ring adds up to 359. A single entry
            // gets 360 × p / p = 360.
            chartAngles[i++] = (int) ((((float) angleLeft) * ((float) breakdownEntry.percent) / totalValue));

            // With two or more entries this is always true, so a gap also follows the last slice.
            if (i < chartEntryCount) {
                chartColors[i] = Color.TRANSPARENT;
                chartAngles[i++] = gapBetweenItems;
            }
        }

        for (i = 0; i < chartEntryCount; i++) {
            DonutChart.Segment data = new DonutChart.Segment(chartColors[i], chartAngles[i]);
            donutChart.addSegment(data);
        }

    }

    public void bind(BreakdownSection breakdownSection) {

        // Rebinding the same object does nothing, because the entry views are already in place.
        if (itemView.getTag() == breakdownSection) return;
        itemView.setTag(breakdownSection);

        itemsContainer.removeAllViews();

        int i = 0;

        // Every entry except the last is followed by a divider. The last one is added after the
        // loop, so an empty array fails at index 0.
        for (; i < breakdownSection.sections.length - 1; i++) {
            addBreakdownItem(breakdownSection.sections[i]);
            addDivider();
        }

        addBreakdownItem(breakdownSection.sections[i]);

        totalText.setText(breakdownSection.totalText);
        totalCountText.setText(breakdownSection.totalCountText);

        renderDonut(breakdownSection.sections);
    }
}
