/*
 * Concrete binding for fragment_subject_question_details. It resolves the ViewPager and the
 * included navigation layout in one pass and keeps the include as a child binding. Invalidation,
 * pending checks, lifecycle owner and executeBindings each act on this binding first and then on
 * the child. No variables or observed fields exist, so a rebind clears the dirty flag and runs the
 * child's bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;

public class FragmentSubjectQuestionDetailsBindingImpl extends FragmentSubjectQuestionDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // navigation_layout is included under the root (index 0) at slot 1, and view_pager follows at
    // slot 2, giving 3 slots.
    sIncludes.setIncludes(0, new String[] {"navigation_layout"}, new int[] {1}, new int[] {R.layout.navigation_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_pager, 2);
  }

  /**
   * Every bit is set at first, so a pending rebind is reported until executeBindings first runs.
   */
  private long mDirtyFlags = -1;

  public FragmentSubjectQuestionDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentSubjectQuestionDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count is 1. Slot 1 is cast to the include binding and slot 2 to the
    // ViewPager.
    super(bindingComponent, root, 1
        , (NavigationLayoutBinding) bindings[1]
        , (ViewPager) bindings[2]);
    // The child is registered before invalidateAll, which invalidates it.
    setContainedBinding(this.navigationLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is invalidated before this binding requests its own rebind.
    navigationLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (navigationLayout.hasPendingBindings()) {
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
    // The child observes the same lifecycle owner as this binding.
    navigationLayout.setLifecycleOwner(lifecycleOwner);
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
    // Runs the navigation layout's pending bindings after this binding's flag is cleared.
    executeBindingsOn(navigationLayout);
  }
}
