/*
 * Binds the fragment layout holding question tabs, a view pager and previous, next and submit
 * controls, and nests an included draro_to_layout binding inside the container at slot 2. The
 * private constructor casts slots 1 to 21 of a 22-slot array, slot 3 to the included binding, and
 * registers that child. Afterwards invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding first and then forward to draroToLayout, keeping the
 * included views in step with their parent.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public class CytaNoFragmentBinding extends FragmentCytaNoBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(16);
    // Declares that the view at slot 2 includes draro_to_layout, whose binding lands in slot 3 of
    // the array; slot 3 is therefore absent from sViewsWithIds.
    sIncludes.setIncludes(2, new String[] {"draro_to_layout"}, new int[] {3}, new int[] {R.layout.draro_to_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.contentLayout, 1);
    sViewsWithIds.put(R.id.draroToContainer, 2);
    sViewsWithIds.put(R.id.navigationLayout, 4);
    sViewsWithIds.put(R.id.nextActivityLayout, 5);
    sViewsWithIds.put(R.id.nextActivityText, 6);
    sViewsWithIds.put(R.id.nextButton, 7);
    sViewsWithIds.put(R.id.nextLayout, 8);
    sViewsWithIds.put(R.id.nextText, 9);
    sViewsWithIds.put(R.id.practiceContainer, 10);
    sViewsWithIds.put(R.id.previousButton, 11);
    sViewsWithIds.put(R.id.previousText, 12);
    sViewsWithIds.put(R.id.questionTabs, 13);
    sViewsWithIds.put(R.id.submitButton, 14);
    sViewsWithIds.put(R.id.view_pager, 15);
    // Slots 16 to 21 take the single-letter ids, cast below to one TextView and five plain Views.
    sViewsWithIds.put(R.id.X, 16);
    sViewsWithIds.put(R.id.G, 17);
    sViewsWithIds.put(R.id.J, 18);
    sViewsWithIds.put(R.id.F, 19);
    sViewsWithIds.put(R.id.E, 20);
    sViewsWithIds.put(R.id.Y, 21);
  }

  private long mDirtyFlags = -1;

  public CytaNoFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
  }

  private CytaNoFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 sizes the base class's local field slots; onFieldChange still returns false for every
    // change.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[1]
        , (FrameLayout) bindings[2]
        , (DraroToLayoutBinding) bindings[3]
        , (FrameLayout) bindings[4]
        , (FrameLayout) bindings[5]
        , (TextView) bindings[6]
        , (MaterialButton) bindings[7]
        , (FrameLayout) bindings[8]
        , (TextView) bindings[9]
        , (FrameLayout) bindings[10]
        , (MaterialButton) bindings[11]
        , (TextView) bindings[12]
        , (com.dornerio.tbapp.test.solutions.utils.TestQuestionsTabsRecyclerView) bindings[13]
        , (MaterialButton) bindings[14]
        , (ViewPager) bindings[15]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[17]
        , (android.view.View) bindings[18]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[21]);
    // Runs before invalidateAll, so the child is registered before either binding is first marked
    // dirty.
    setContainedBinding(this.draroToLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    draroToLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Returns true when only the included layout has a pending rebind, even if this binding's own
    // flags are clear.
    if (draroToLayout.hasPendingBindings()) {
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
    draroToLayout.setLifecycleOwner(lifecycleOwner);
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
    // Flags are cleared first, then the included binding runs its own pending work, so one rebind
    // of the parent also updates the child.
    executeBindingsOn(draroToLayout);
  }
}
