/*
 * Builds a view holder for an inflated bottom-sheet layout. The static table gives each view id a
 * slot, and mapBindings fills an array from the view tree using that table. The private
 * constructor then hands the typed views from that array to the parent class. The binding has no
 * variables or observed fields, so the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.select.R;

/**
 * Binds a ten-slot EMI bottom sheet. The LinearLayout root is at slot 0, and the mapped views
 * take slots 1 to 9.
 */
public class BottomSheetEmiBinding extends EmiDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // No layouts are included in this sheet, so mapBindings receives null for the include
        // table.
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The slots must stay unique and below 10, matching the count passed to mapBindings.
        viewIdMap.put(R.id.close_iv, 1);
        viewIdMap.put(R.id.bottom_sheet_cl, 2);
        viewIdMap.put(R.id.line, 3);
        viewIdMap.put(R.id.title_tv, 4);
        viewIdMap.put(R.id.subtitle_tv, 5);
        viewIdMap.put(R.id.emi_details_rv, 6);
        viewIdMap.put(R.id.continue_cl, 7);
        viewIdMap.put(R.id.cta_tv, 8);
        viewIdMap.put(R.id.gradient_bg, 9);
    }

    @NonNull
    private final LinearLayout rootLayout;
    // holds the dirty flags
    private long dirtyFlags = -1;

    public BottomSheetEmiBinding(@Nullable androidx.databinding.DataBindingComponent bindings,
                                     @NonNull View root) {
        // The count 10 is the nine mapped views plus the root.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 10, includedLayouts, viewIdMap));
    }

    /**
     * No variables are written to views, so a rebind is only a flag reset under the object's lock;
     * hasPendingBindings reads the flag under the same lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag this binding uses. Any nonzero value makes hasPendingBindings
            // return true until the scheduled rebind writes 0.
            dirtyFlags = (long) 1;
        }
        requestRebind();
    }

    private BottomSheetEmiBinding(androidx.databinding.DataBindingComponent component, @NonNull View root,
                                       Object[] bindings) {
        // Slots go in the parent constructor's order, not in slot order, and each cast must match
        // the view type in the layout. The local field count 0 matches onFieldChange observing
        // nothing.
        super(component,
                root,
                0,
                (ConstraintLayout) bindings[2],
                (ImageView) bindings[1],
                (ConstraintLayout) bindings[7],
                (TextView) bindings[8],
                (RecyclerView) bindings[6],
                (View) bindings[3],
                (TextView) bindings[5],
                (TextView) bindings[4],
                (View) bindings[9]
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping is done. setRootTag then marks the root view as
        // owned by this binding, and invalidateAll comes last so the first rebind is scheduled on
        // a fully built object.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // This binding accepts no variables, so every id reports not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
