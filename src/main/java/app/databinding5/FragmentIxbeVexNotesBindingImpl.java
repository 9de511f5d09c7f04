/*
 * Locates the fragment_ixbe_vex_notes views and included bindings in an inflated tree and passes
 * them up to FragmentIxbeVexNotesBinding. The constructor maps ten slots, adopts the three
 * included bindings as children, tags the root and invalidates. Each lifecycle call then handles
 * this binding's one dirty flag and fans out to the same three children. As a result, a pending
 * change in any child keeps the whole binding pending. Nothing is bound to variables or observed
 * fields here.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import app.databinding6.EmptyStateErrorBinding;
import app.databinding6.EmptyStateNoNetworkBinding;
import com.dornerio.tbapp.R;

public class FragmentIxbeVexNotesBindingImpl extends FragmentIxbeVexNotesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // Slot 0, the root, directly holds the error and no-network includes, whose bindings land in
    // slots 8 and 9.
    sIncludes.setIncludes(0, new String[] {"empty_state_error", "empty_state_no_network"}, new int[] {8, 9}, new int[] {R.layout.empty_state_error, R.layout.empty_state_no_network});
    // Slot 7 is sectionLayout, so this include sits inside that FrameLayout and its binding fills
    // slot 3.
    sIncludes.setIncludes(7, new String[] {"next_activity_layout_databinding5"}, new int[] {3}, new int[] {R.layout.next_activity_layout_databinding5});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.attachmentsRecyclerView, 1);
    sViewsWithIds.put(R.id.courseInfoLayout, 2);
    sViewsWithIds.put(R.id.notesWebview, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.readNotesText, 6);
    sViewsWithIds.put(R.id.sectionLayout, 7);
  }

  private long mDirtyFlags = -1;

  public FragmentIxbeVexNotesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, 0 to 9: the root, six id-mapped views at 1, 2 and 4 to 7, and three include
    // bindings at 3, 8 and 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentIxbeVexNotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields, one per include. Arguments are reordered to the base's parameter list,
    // so slot 8 goes to emptyStateErrorContainer and slot 3 to nextActivityLayout.
    super(bindingComponent, root, 3
        , (RecyclerView) bindings[1]
        , (FrameLayout) bindings[2]
        , (EmptyStateErrorBinding) bindings[8]
        , (EmptyStateNoNetworkBinding) bindings[9]
        , (NextActivityLayoutBinding) bindings[3]
        , (WebView) bindings[4]
        , (ProgressBar) bindings[5]
        , (TextView) bindings[6]
        , (FrameLayout) bindings[7]);
    setContainedBinding(this.nextActivityLayout);
    setContainedBinding(this.emptyStateErrorContainer);
    setContainedBinding(this.emptyStateNoNetworkContainer);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // The children are invalidated before requestRebind so that the scheduled pass also rebinds
    // them.
    nextActivityLayout.invalidateAll();
    emptyStateErrorContainer.invalidateAll();
    emptyStateNoNetworkContainer.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Checks its own flag first, then each child in turn, returning at the first pending one.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (nextActivityLayout.hasPendingBindings()) {
      return true;
    }
    if (emptyStateErrorContainer.hasPendingBindings()) {
      return true;
    }
    if (emptyStateNoNetworkContainer.hasPendingBindings()) {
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
    nextActivityLayout.setLifecycleOwner(lifecycleOwner);
    emptyStateErrorContainer.setLifecycleOwner(lifecycleOwner);
    emptyStateNoNetworkContainer.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(nextActivityLayout);
    executeBindingsOn(emptyStateErrorContainer);
    executeBindingsOn(emptyStateNoNetworkContainer);
  }
}
