/*
 * Binds a solutions screen layout to the view fields of databinding.FragmentTestSolutionBinding, a
 * superclass with the same simple name in another package. It holds two buttons, three lists, a
 * container and a nested section_filter_container binding in slot 5. Invalidation, pending checks,
 * lifecycle owner and execution all pass through to that child after this binding's own flag is
 * handled.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import databinding.SectionFilterContainerBinding;

/**
 * Written fully qualified because the superclass shares this class's simple name.
 */
public class FragmentTestSolutionBinding extends databinding.FragmentTestSolutionBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Size 8 matches the mapBindings slot count.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    // Puts the filter include in slot 5 under the root-level view, so the id table leaves 5
    // unused.
    sIncludes.setIncludes(0, new String[] {"section_filter_container"}, new int[] {5}, new int[] {R.layout.section_filter_container});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attemptsContainer, 1);
    sViewsWithIds.put(R.id.attemptsRecyclerView, 2);
    sViewsWithIds.put(R.id.questionTypesRecyclerView, 3);
    sViewsWithIds.put(R.id.sectionFilterButton, 4);
    sViewsWithIds.put(R.id.solutionsRecyclerView, 6);
    sViewsWithIds.put(R.id.viewPdfButton, 7);
  }

  private long mDirtyFlags = -1;

  public FragmentTestSolutionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private FragmentTestSolutionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 corresponds to the single include. Slot order must equal the superclass parameter
    // order; slot 5 is cast to a binding, the rest to views.
    super(bindingComponent, root, 1
        , (FrameLayout) bindings[1]
        , (RecyclerView) bindings[2]
        , (RecyclerView) bindings[3]
        , (MaterialButton) bindings[4]
        , (SectionFilterContainerBinding) bindings[5]
        , (RecyclerView) bindings[6]
        , (MaterialButton) bindings[7]);
    // Links the filter include as a child so it is driven by this binding.
    setContainedBinding(this.sectionFilterContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The child is marked dirty before the rebind request so both refresh in one pass.
    sectionFilterContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending child alone is enough to report pending work.
    if (sectionFilterContainer.hasPendingBindings()) {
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
    // The include observes the same lifecycle as the parent.
    sectionFilterContainer.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's pending bindings right after clearing this binding's flag.
    executeBindingsOn(sectionFilterContainer);
  }
}
