/*
 * Data for one progress row: a label, a percent shown against a bar maximum of 100, and a drawable
 * resource id for the bar.
 */
package app.analysis;

public class ProgressItem extends AnalysisItem {

    String label;
    int percent;
    int color;

    public ProgressItem(AnalysisAdapter.Section section, AnalysisAdapter.ItemType itemType, int position) {
        super(section, itemType, position);
    }

    public void setData(String name, int progress, int progressBarColor) {

        this.label = name;
        this.percent = progress;
        this.color = progressBarColor;

    }

}
