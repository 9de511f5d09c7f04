/*
 * Completes the onboarding binding. A static table gives each view id a slot, mapBindings fills an
 * eight-slot array from the root's views, and the private constructor hands slots 2 to 7 to
 * OnboardingBinding. There are no variables or observed fields, so the dirty flag only records
 * whether a rebind is still pending.
 */
package onboardingbindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.onboarding.R;

/**
 * Binding for onboarding_activity: views are found by id, there are no binding expressions.
 */
public class OnboardingBindingImpl extends OnboardingBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewsWithIds;

  static {
    viewsWithIds = new SparseIntArray();
    // Slot 0 is not in this table. Slot 1, the container, is mapped, but no field keeps it.
    viewsWithIds.put(R.id.container, 1);
    viewsWithIds.put(R.id.exams_selected_tv, 2);
    viewsWithIds.put(R.id.exams_selected_icon, 3);
    viewsWithIds.put(R.id.exams_selected_arrow, 4);
    viewsWithIds.put(R.id.continue_cl, 5);
    viewsWithIds.put(R.id.continue_tv, 6);
    viewsWithIds.put(R.id.progress_view, 7);
  }

  /**
   * Starts with all bits set until invalidateAll, called in the constructor, replaces the value
   * with 1.
   */
  private long dirtyFlags = -1L;

  public OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }

  private OnboardingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[3], (ImageView) bindings[4],
        (ConstraintLayout) bindings[5], (TextView) bindings[6], (View) bindings[7]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // invalidateAll marks the binding dirty and asks for a rebind; executeBindings then only
    // clears the flag.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables exist, so every id is refused with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
