/*
 * Section title row. The adapter creates it with position 0, so it sorts ahead of that section's
 * other items.
 */
package app.analysis;

public class SectionHeaderItem extends AnalysisItem {

    public SectionHeaderItem(AnalysisAdapter.Section section, AnalysisAdapter.ItemType itemType, int position) {
        super(section, itemType, position);
    }

}
