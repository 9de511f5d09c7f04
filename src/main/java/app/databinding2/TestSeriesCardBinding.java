/*
 * Binds a test series card layout to TestSeriesCardLayoutBinding. There are twelve slots: a
 * ConstraintLayout root at 0, another ConstraintLayout at 1, and id-mapped views at 2 to 11, which
 * include a close icon, the card, a logo, a name, a test count, two dividers, a stats
 * LinearLayout, a coaching text and a join button. The constructor casts the slots into the
 * parent's order and clears tags on the views found by tag. The layout has no variables or
 * includes, so the rest manages one dirty flag.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.tb_super.R;

public class TestSeriesCardBinding extends TestSeriesCardLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        // The id table starts at slot 2, leaving slots 0 and 1 to be found by tag.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.cross_iv, 2);
        viewsWithIds.put(R.id.card_cv, 3);
        viewsWithIds.put(R.id.ts_logo_iv, 4);
        viewsWithIds.put(R.id.ts_name_tv, 5);
        viewsWithIds.put(R.id.test_series_total_test_count_tv, 6);
        viewsWithIds.put(R.id.divider, 7);
        viewsWithIds.put(R.id.test_series_section_stats_ll, 8);
        viewsWithIds.put(R.id.divider2, 9);
        viewsWithIds.put(R.id.included_in_coaching, 10);
        viewsWithIds.put(R.id.join_coaching_btn, 11);
    }

    public TestSeriesCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 12 covers slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }
    private TestSeriesCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0. Slots go in the parent's order: the card from slot 3 comes first
        // and the root from slot 0 is eighth. A cast that no longer matches the inflated view type
        // throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.Button) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Slots 0 and 1 are absent from the id table, so they were located by tag; these two calls
        // clear those tags through the parent's included and rootLayout fields.
        this.included.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is used, matching the local field count of 0.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so any id returns false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes never cause a rebind.
    return false;
  }
}
