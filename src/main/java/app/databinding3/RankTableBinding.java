/*
 * Concrete binding for a results table made of a root ConstraintLayout, an inner table layout and
 * a row layout found by tag, many heading and value views found by id, and six included
 * horizontal-divider layouts that each bring their own binding. The layout has no variables, so
 * the only work is keeping the six child bindings in step: invalidateAll, hasPendingBindings and
 * executeBindings each fan out to all six. Mapping fills a 47-slot array whose index plan is set
 * up in the static block, and the private constructor casts those slots into the superclass
 * fields.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.ui.R;

public class RankTableBinding extends ResultSummaryBinding {

    /**
     * Records which slots of the mapped array hold included layouts rather than plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final ConstraintLayout tableLayout;
    /**
     * Java runs this initializer after the superclass constructor returns, so the value is -1 only
     * until invalidateAll in the constructor replaces it.
     */
    private long dirtyFlags = -1;

    static {
        // Sized to 47, the same count passed to mapBindings, so every include slot fits.
        sIncludes = new ViewDataBinding.IncludedLayouts(47);
        String[] includedLayouts = new String[]{
                "divider_horizontal",
                "divider_horizontal",
                "divider_horizontal",
                "divider_horizontal",
                "divider_horizontal",
                "divider_horizontal"
        };
        // Array slots 4 to 9 receive the six includes, one per entry, paired by position with the
        // layout names above and the resource ids below. The three arrays must keep the same
        // length and order.
        int[] includedIds = new int[]{
                4,
                5,
                6,
                7,
                8,
                9
        };
        int[] layoutIds = new int[]{
                R.layout.divider_horizontal,
                R.layout.divider_horizontal,
                R.layout.divider_horizontal,
                R.layout.divider_horizontal,
                R.layout.divider_horizontal,
                R.layout.divider_horizontal
        };
        // The leading 1 says the includes sit inside the view at slot 1, which is the table layout
        // assigned near the end of the constructor.
        sIncludes.setIncludes(1, includedLayouts, includedIds, layoutIds);
        // Maps view ids to array slots: slot 3 for the vertical divider and slots 10 to 46 for the
        // headings, values and cutoff views. Slots 0 to 2 are absent here because those views are
        // cleared of their tags in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.vertical_divider, 3);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.title_tv, 10);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.cutoff_cl, 11);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.category_name_tv, 12);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.cutoff_tv, 13);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.drop_down_iv, 14);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.rank_heading_cl, 15);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.rank_heading_iv, 16);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.rank_heading_tv, 17);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.rank_secured_tv, 18);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.total_rank_tv, 19);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.tscore_heading_cl, 20);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.tscore_heading_iv, 21);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.tscore_heading_tv, 22);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.tscore_secured_tv, 23);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.score_heading_cl, 24);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.score_heading_iv, 25);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.score_heading_tv, 26);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.score_secured_tv, 27);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.total_score_tv, 28);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.accuracy_heading_cl, 29);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.accuracy_heading_iv, 30);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.accuracy_heading_tv, 31);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.accuracy_secured_tv, 32);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.attempted_heading_cl, 33);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.attempted_heading_iv, 34);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.attempted_heading_tv, 35);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.attempted_secured_tv, 36);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.total_ques_tv, 37);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.percentile_heading_cl, 38);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.percentile_heading_iv, 39);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.percentile_heading_tv, 40);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.percentile_secured_tv, 41);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.secured_best_score_tv, 42);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.secured_avg_score_tv, 43);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.cutoff_cleared_cl, 44);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.tick_iv, 45);
        sViewsWithIds.put(com.dornerio.tbapp.test.R.id.cutoff_clear_tv, 46);
    }

    public RankTableBinding(DataBindingComponent bindingComponent, View root) {
        // The 47 equals the highest slot used, 46, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears this binding's own flag only, because each child clears its own flag when its
            // pass runs.
            dirtyFlags = 0L;
        }
        // Runs each included divider's pending work in the same pass, so the children are current
        // whenever the parent finishes.
        ViewDataBinding.executeBindingsOn(statOne);
        ViewDataBinding.executeBindingsOn(statTwo);
        ViewDataBinding.executeBindingsOn(statThree);
        ViewDataBinding.executeBindingsOn(statFour);
        ViewDataBinding.executeBindingsOn(statFive);
        ViewDataBinding.executeBindingsOn(statSix);
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flag under the lock, then each child outside it. The first
        // pending one ends the search, and false means all seven bindings are current.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (statOne.hasPendingBindings()) {
            return true;
        }
        if (statTwo.hasPendingBindings()) {
            return true;
        }
        if (statThree.hasPendingBindings()) {
            return true;
        }
        if (statFour.hasPendingBindings()) {
            return true;
        }
        if (statFive.hasPendingBindings()) {
            return true;
        }
        if (statSix.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending, and executeBindings reads no particular bit
            // because it has no expressions to evaluate.
            dirtyFlags = 64L;
        }
        // Invalidating every child makes the next pass rebind the dividers too, not only this
        // binding.
        statOne.invalidateAll();
        statTwo.invalidateAll();
        statThree.invalidateAll();
        statFour.invalidateAll();
        statFive.invalidateAll();
        statSix.invalidateAll();
        // Schedules this binding's pass, which in turn runs all six children through
        // executeBindings.
        requestRebind();
    }

    private RankTableBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are slots cast to the superclass's parameter types, in the superclass's
        // parameter order rather than slot order. The six DividerHorizontalBinding entries from
        // slots 4 to 9 are mixed among plain views, slot 2 is a ConstraintLayout and slot 3 is a
        // plain View.
        super(bindingComponent, root, 6
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[32]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.TextView) bindings[35]
                , (android.widget.TextView) bindings[36]
                , (app.databinding6.DividerHorizontalBinding) bindings[7]
                , (app.databinding6.DividerHorizontalBinding) bindings[8]
                , (app.databinding6.DividerHorizontalBinding) bindings[9]
                , (app.databinding6.DividerHorizontalBinding) bindings[4]
                , (app.databinding6.DividerHorizontalBinding) bindings[6]
                , (app.databinding6.DividerHorizontalBinding) bindings[5]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[12]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (android.widget.TextView) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[41]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[42]
                , (android.widget.ImageView) bindings[45]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[28]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.view.View) bindings[3]
        );
        // Registers each include as a child of this binding. The order of these calls does not
        // change the outcome.
        setContainedBinding(statFour);
        setContainedBinding(statFive);
        setContainedBinding(statSix);
        setContainedBinding(statOne);
        setContainedBinding(statThree);
        setContainedBinding(statTwo);
        // Clears the tag on this superclass view that was read during mapping, and the root and
        // table layout below are cleared the same way.
        rowTwoLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Slot 1 is the layout that holds the six includes, matching setIncludes(1, ...) in the
        // static block.
        this.tableLayout = (ConstraintLayout) bindings[1];
        this.tableLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the dividers are bound even if
        // no caller ever invalidates.
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The layout declares no variables, so any variable id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so a field change never triggers a rebind.
    return false;
  }
}
