/*
 * Connects a layout with a ConstraintLayout root to its ConcernBinding base. The static ID table
 * tells ViewDataBinding.mapBindings which child goes in which slot, and the private constructor
 * hands those slots to the base class. The dirty-flag methods let the data binding library
 * schedule and run rebinds. The binding declares no variables and no observable fields, so a
 * rebind only clears the pending flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.payment.R;

public class ConcernBindingImpl extends ConcernBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each child view ID to its slot in the array from mapBindings; slot 0 is the root, so the
   * four IDs fill slots 1 to 4.
   */
  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.concern_tv, 1);
    viewsWithIds.put(R.id.contact_tv, 2);
    viewsWithIds.put(R.id.contact_tv_2, 3);
    viewsWithIds.put(R.id.concern_iv, 4);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ConcernBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Size 5 is the root plus the four ID slots in viewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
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
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  private ConcernBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Casts follow the base constructor's parameter order, not slot order: the image in slot 4
    // comes first, then the text views in slots 1 to 3.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag the root layout carried for mapping, then records this binding on the root
    // and marks it dirty so the first pass runs.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, since this layout declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }
}
