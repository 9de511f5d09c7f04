/*
 * Binds a layout whose root is a CardView and whose only id-mapped child is one TextView.
 * mapBindings fills a two-slot array, and both slots go to SectionalSummaryBindingBase, so unlike
 * its siblings this class keeps no separate root field. Without variables, the dirty flag goes
 * from 1, set in the constructor, to 0 after executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.test.R;

public class SectionalSummaryBinding extends SectionalSummaryBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    public SectionalSummaryBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent,
                root, 2, sIncludes, sViewsWithIds));
    }

    private SectionalSummaryBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View view, Object[] bindings) {
        // Slot 0, the root, is passed as summaryCard, and slot 1 as summaryChip.
        super(dataBindingComponent, view, 0, (CardView) bindings[0]
                , (TextView) bindings[1]);
        // The root is reachable only through the base field summaryCard, so its tag is cleared
        // there.
        this.summaryCard.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }


    static {
        // The only mapped id takes slot 1, which matches the array length of 2.
        sViewsWithIds.put(R.id.sectional_summary_chip, 1);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
