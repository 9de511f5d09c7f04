/*
 * Data for the speed row, which the adapter shows as this count followed by the per-hour text.
 */
package app.analysis;

public class SpeedItem extends AnalysisItem {

    public int questionsPerHour;

    public SpeedItem(AnalysisAdapter.Section section, AnalysisAdapter.ItemType itemType, int position) {
        super(section, itemType, position);
    }

    public void setQuestionsPerHour(int questionsPerHour){
        this.questionsPerHour = questionsPerHour;
    }
}
