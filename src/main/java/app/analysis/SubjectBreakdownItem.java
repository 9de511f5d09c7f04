/*
 * Data for the subject breakdown row: a list of practice sections and a PracticeStat. The adapter
 * sizes the row's height from the number of sections.
 */
package app.analysis;

import com.dornerio.tbapp.models.misc.PracticeSection;
import com.dornerio.tbapp.models.misc.PracticeStat;

import java.util.ArrayList;

public class SubjectBreakdownItem extends AnalysisItem {

    public ArrayList<PracticeSection> sections;
    public PracticeStat stat;

    public SubjectBreakdownItem(AnalysisAdapter.Section section, AnalysisAdapter.ItemType itemType, int position) {
        super(section, itemType, position);
    }

    /**
     * Adds up qcount across every section. This requires setData to have been called, because the
     * list is null until then.
     */
    public int getTotalQuestions(){
        int total = 0;

        for(PracticeSection section: sections){
            total += section.qcount;
        }

        return total;
    }

    public void setData(ArrayList<PracticeSection> practiceSections, PracticeStat stat){
        this.sections = practiceSections;
        this.stat = stat;
    }
}
