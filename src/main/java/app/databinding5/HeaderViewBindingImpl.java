/*
 * Concrete binding for header_view that places the inflated views into the HeaderViewBinding
 * fields and keeps the nested offer timer binding in step with itself. It declares no variables,
 * so its only state is a dirty flag. Invalidation marks both this binding and the child, and a
 * binding pass clears the flag and then runs the child's pending bindings.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import com.dornerio.tbapp.R;

public class HeaderViewBindingImpl extends HeaderViewBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The bindings array has eight slots; slot 3, the offer section, contains an included layout
    // whose binding is stored in slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(3, new String[] {"include_course_pass_offer_timer_layout"}, new int[] {4}, new int[] {R.layout.include_course_pass_offer_timer_layout});
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to a slot. For example, newPriceTv goes to slot 5, and the private
    // constructor casts that slot to TextView and passes it on as newPriceTv.
    sViewsWithIds.put(R.id.titleTv, 1);
    sViewsWithIds.put(R.id.couponAppliedLabel, 2);
    sViewsWithIds.put(R.id.newPriceTv, 5);
    sViewsWithIds.put(R.id.oldPriceTv, 6);
    sViewsWithIds.put(R.id.unlockTextTv, 7);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll call sets it to 0x1, and 0 means
   * nothing is pending.
   */
  private long mDirtyFlags = -1;

  public HeaderViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private HeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one local field to the base class, although onFieldChange never reports a change.
    super(bindingComponent, root, 1
        , (TextView) bindings[2]
        , (TextView) bindings[5]
        , (LinearLayout) bindings[3]
        , (IncludeValneTroOfferTimerLayoutBinding) bindings[4]
        , (TextView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[7]);
    // Registers this binding as the container of the included timer binding; then tagging root
    // lets a later bind on the view return this instance.
    setContainedBinding(this.offerTimerLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated as well, so a single rebind refreshes the whole header.
    offerTimerLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Even when this binding is clean, work still pending in the timer layout counts as pending
    // here.
    if (offerTimerLayout.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    offerTimerLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
    // Runs the timer binding's pending work as part of this pass.
    executeBindingsOn(offerTimerLayout);
  }
}
