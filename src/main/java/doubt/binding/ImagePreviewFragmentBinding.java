/*
 * Fills the image preview screen's binding from an inflated view tree: two MaterialButtons, an
 * image count TextView, a ViewPager2, and a nested moderator_review binding. The static block
 * registers that include at slot 4 and maps the other views by id, and mapBindings builds a 6-slot
 * array that includes the child binding. Every lifecycle call is forwarded to the child:
 * invalidation, the pending check, the lifecycle owner and binding execution. The parent is
 * therefore only clean when both it and the included layout are clean.
 */
package doubt.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import databinding.ModeratorReviewBinding;

public class ImagePreviewFragmentBinding extends databinding.ImagePreviewFragmentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // IncludedLayouts(6) is sized to the same 6 slots later passed to mapBindings.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    // At slot 0 (the root), one include named moderator_review is bound into slot 4 and built from
    // R.layout.moderator_review, which is why bindings[4] is cast to ModeratorReviewBinding.
    sIncludes.setIncludes(0, new String[] {"moderator_review"}, new int[] {4}, new int[] {R.layout.moderator_review});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.answerDoubt, 1);
    sViewsWithIds.put(R.id.closeButton, 2);
    sViewsWithIds.put(R.id.imageCount, 3);
    // view_pager takes slot 5 because slot 4 is already reserved for the included layout.
    sViewsWithIds.put(R.id.view_pager, 5);
  }

  private long mDirtyFlags = -1;

  public ImagePreviewFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ImagePreviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 1 as the local field count to the base class, although onFieldChange here never
    // reacts to a change.
    super(bindingComponent, root, 1
        , (MaterialButton) bindings[1]
        , (MaterialButton) bindings[2]
        , (TextView) bindings[3]
        , (ModeratorReviewBinding) bindings[4]
        , (ViewPager2) bindings[5]);
    // Registers the child binding with this one, so it is treated as part of this binding.
    setContainedBinding(this.moderatorReview);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the child as well ensures its views are rebound with the parent.
    moderatorReview.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included layout counts as pending here too, even when this binding's own
    // flag is 0.
    if (moderatorReview.hasPendingBindings()) {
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
    // The child gets the same owner, so any LiveData it observes follows the parent's lifecycle.
    moderatorReview.setLifecycleOwner(lifecycleOwner);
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
    // Runs the child's bindings right after the flag is cleared, so one pass updates both layouts.
    executeBindingsOn(moderatorReview);
  }
}
