/*
 * Holds one breakdown row for BreakdownViewHolder: a list of coloured entries plus the texts for
 * the overall total.
 */
package app.analysis;

import android.view.View;

public class BreakdownSection extends AnalysisItem {

    /**
     * `color` is a colour resource id that the view holder resolves. An entry built with the
     * two-argument constructor keeps percent at 0 and label at null, so it gets no donut slice.
     */
    public static class BreakdownEntry {

        public String text;
        public double percent;
        public String label;
        public int color;
        public View.OnClickListener clickListener;

        public BreakdownEntry(String text, int color, int percent, String label) {
            this.text = text;
            this.color = color;
            this.percent = percent;
            this.label = label;
        }

        public BreakdownEntry(String text, int color) {
            this.text = text;
            this.color = color;
        }

        public void setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

    }

    /**
     * The view holder reads this array without a null check and expects at least one entry.
     */
    BreakdownEntry[] sections;
    public String totalCountText;
    public String totalText;

    public BreakdownSection(AnalysisAdapter.Section section, AnalysisAdapter.ItemType itemType, int position) {
        super(section, itemType, position);
    }

    public void setData(BreakdownEntry[] sections, String totalCountText, String totalText) {
        this.sections = sections;
        this.totalCountText = totalCountText;
        this.totalText = totalText;
    }

}
