/*
 * Concrete score summary binding. The id table assigns nineteen views to slots 1 to 19,
 * mapBindings fills a twenty-slot array with the root CardView at slot 0, and the private
 * constructor casts the slots into the base fields in the base's parameter order. There are no
 * variables or observed fields, so one dirty bit records a requested rebind and executing bindings
 * only clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dornerio.study_module.R;

public class ScoreSummaryBindingImpl extends ScoreSummaryBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot order follows the table, not the base constructor, so each cast must pick its slot
        // by id; for example accuracyFl, the first argument, comes from slot 16.
        sViewsWithIds.put(R.id.attempt, 1);
        sViewsWithIds.put(R.id.attempt_tv, 2);
        sViewsWithIds.put(R.id.attempt_score_tv, 3);
        sViewsWithIds.put(R.id.guideline_33, 4);
        sViewsWithIds.put(R.id.correct, 5);
        sViewsWithIds.put(R.id.correct_tv, 6);
        sViewsWithIds.put(R.id.correct_score_tv, 7);
        sViewsWithIds.put(R.id.guideline_66, 8);
        sViewsWithIds.put(R.id.incorrect_tv, 9);
        sViewsWithIds.put(R.id.incorrect_score_tv, 10);
        sViewsWithIds.put(R.id.speed_fl, 11);
        sViewsWithIds.put(R.id.imageView3, 12);
        sViewsWithIds.put(R.id.speed_tv, 13);
        sViewsWithIds.put(R.id.speed_score_tv, 14);
        sViewsWithIds.put(R.id.guideline_50, 15);
        sViewsWithIds.put(R.id.accuracy_fl, 16);
        sViewsWithIds.put(R.id.imageView4, 17);
        sViewsWithIds.put(R.id.accuracy_tv, 18);
        sViewsWithIds.put(R.id.accuracy_score_tv, 19);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ScoreSummaryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 covers the root at 0 plus the highest mapped slot, 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ScoreSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observed fields. The guidelines come from slots 4, 15 and 8, matching the
        // guideline_33, guideline_50 and guideline_66 entries.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            );
        // The root card is the inherited rootCard field, so its tag is cleared there.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with one bit and requests the first rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Read under the lock shared with invalidateAll and executeBindings.
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work, because no view is set from data.
            mDirtyFlags = 0x0L;
        }
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is declined.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
