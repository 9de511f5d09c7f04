/*
 * Concrete binding for fragment_saved_lesson_list: it finds all views once, wires three included
 * layouts as child bindings and keeps a dirty flag that tells the framework whether a rebind is
 * pending. The static tables give mapBindings the slot of each include and of each view with an
 * id, and the private constructor casts every slot into the parent's typed fields. Because
 * setVariable and onFieldChange both return false, a rebind only clears the flag and forwards to
 * the child bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.databinding4.TextImageBaseBinding;
import app.databinding4.VelviRaVideoBinding;
import app.databinding5.RemovedItemSnackbarBinding;
import com.dornerio.tbapp.R;

public class FragmentSavedLessonListBindingImpl extends FragmentSavedLessonListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // All of these layouts are included under the root view (index 0) and land in slots 2, 3, 6,
    // 10, 11, 12 and 13 of the bindings array. The two error_state includes get separate slots, 11
    // and 12.
    sIncludes.setIncludes(0, new String[] {"course_selling_dialog_video", "top_recruiting_companies_layout", "removed_item_snackbar", "item_course_faq", "error_state", "error_state", "overlay_layout"}, new int[] {2, 3, 6, 10, 11, 12, 13}, new int[] {R.layout.course_selling_dialog_video, R.layout.top_recruiting_companies_layout, R.layout.removed_item_snackbar, R.layout.item_course_faq, R.layout.error_state, R.layout.error_state, R.layout.overlay_layout});
    // Views found by id are mapped to their slots. Slot 0 is kept for the root, and the 17 slots
    // cover indexes 0 through 16.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.allthreeNotesRl, 1);
    sViewsWithIds.put(R.id.paginationProgressBar, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.savedItemFilter, 7);
    sViewsWithIds.put(R.id.searchResultTitleAll, 8);
    sViewsWithIds.put(R.id.searchResultTv, 9);
    sViewsWithIds.put(R.id.loadingPlaceholder, 14);
    sViewsWithIds.put(R.id.progressBar, 15);
    sViewsWithIds.put(R.id.searchResultText, 16);
  }

  /**
   * Starts with every bit set, so hasPendingBindings reports true until the first executeBindings
   * runs.
   */
  private long mDirtyFlags = -1;

  public FragmentSavedLessonListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree once and fills a 17-element array according to the two slot
    // tables above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private FragmentSavedLessonListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the parent constructor's order, not slot order: slot 14
    // (loadingPlaceholder) is passed before slots 12 and 13. The 3 is the local field count given
    // to the base binding.
    super(bindingComponent, root, 3
        , (SwipeRefreshLayout) bindings[1]
        , (VelviRaVideoBinding) bindings[2]
        , (TextImageBaseBinding) bindings[3]
        , (ProgressBar) bindings[4]
        , (RecyclerView) bindings[5]
        , (RemovedItemSnackbarBinding) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (DeeplinkPaymentDialogBinding) bindings[10]
        , (ErrorStateBinding) bindings[11]
        , (FrameLayout) bindings[14]
        , (ErrorStateBinding) bindings[12]
        , (OverlayLayoutBinding) bindings[13]
        , (ProgressBar) bindings[15]
        , (TextView) bindings[16]);
    // The child bindings are registered with this one before invalidateAll runs, because
    // invalidateAll calls into them.
    setContainedBinding(this.emptyState);
    setContainedBinding(this.emptyStateLayout);
    setContainedBinding(this.removedItemSnackbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirtyFlags is read and written only under this lock, here and in hasPendingBindings and
    // executeBindings.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    emptyState.invalidateAll();
    emptyStateLayout.invalidateAll();
    removedItemSnackbar.invalidateAll();
    // Schedules executeBindings. The children are invalidated first, so their flags are already
    // dirty when it runs.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // A rebind is pending if this binding's own flag is set or if any of the three child bindings
    // has work of its own. The first match returns early.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (emptyStateLayout.hasPendingBindings()) {
      return true;
    }
    if (removedItemSnackbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // No variables are declared, so every id is rejected and the object is ignored.
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    // The owner is passed on to each child, so all of them observe the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    emptyState.setLifecycleOwner(lifecycleOwner);
    emptyStateLayout.setLifecycleOwner(lifecycleOwner);
    removedItemSnackbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared first. The only work left is running each child's pending bindings in
      // turn.
      mDirtyFlags = 0;
    }
    executeBindingsOn(emptyState);
    executeBindingsOn(emptyStateLayout);
    executeBindingsOn(removedItemSnackbar);
  }
}
