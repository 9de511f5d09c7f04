/*
 * Connects a layout of a heading, a help line and three icon-and-text points to
 * EmiHowItWorksBinding. mapBindings fills nine slots from the ID table, and the private
 * constructor passes them to the base class. The dirty flag is the only state: invalidateAll sets
 * it and executeBindings clears it. EmiOptionsBindingImpl holds this binding as a contained one
 * and forwards its own checks, invalidations and executions to it.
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

public class EmiHowItWorksBindingImpl extends EmiHowItWorksBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    // Slot 0 is the root; the eight IDs take slots 1 to 8, with each point's icon and text in
    // consecutive slots (3 and 4, 5 and 6, 7 and 8).
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.more_help_tv, 1);
    viewsWithIds.put(R.id.how_works_tv, 2);
    viewsWithIds.put(R.id.point1_iv, 3);
    viewsWithIds.put(R.id.point1_tv, 4);
    viewsWithIds.put(R.id.point2_iv, 5);
    viewsWithIds.put(R.id.point2_tv, 6);
    viewsWithIds.put(R.id.point3_iv, 7);
    viewsWithIds.put(R.id.point3_tv, 8);
  }

  private long dirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public EmiHowItWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus eight mapped children.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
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

  private EmiHowItWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Argument order follows the base constructor: slot 2 (how_works_tv) comes before slot 1
    // (more_help_tv), then the three points in slot order 3 to 8.
    super(bindingComponent, root, 0, (TextView) bindings[2], (TextView) bindings[1], (ImageView) bindings[3], (TextView) bindings[4], (ImageView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7], (TextView) bindings[8]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and requests the first rebind.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
