/*
 * Binds a layout whose root holds two included sub-layouts, a text view and a web view, and keeps
 * both child bindings in step with its own state. The constructor maps the views into a five-slot
 * array, passes slots 1 to 4 to the superclass, registers the two includes as contained bindings
 * and then marks itself dirty. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each handle this binding's single dirty bit and then forward to ratingLayout and
 * tagLayout. No variables are declared, so setVariable and onFieldChange always return false.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding5.SearchVideoItemBinding;
import app.databinding6.CourseCardBinding;
import com.dornerio.tbapp.R;

public class VelviRaSkillCourseTitleBinding extends SkillCourseTitleBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    // Both includes sit under the root view (index 0). Tag "item_enrolled_courses" fills slot 1
    // and "search_video_item" fills slot 2, which match the casts of bindings[1] and bindings[2]
    // in the private constructor.
    sIncludes.setIncludes(0, new String[] {"item_enrolled_courses", "search_video_item"}, new int[] {1, 2}, new int[] {R.layout.item_enrolled_courses, R.layout.search_video_item});
    sViewsWithIds = new SparseIntArray();
    // Views found by id take slots 3 and 4, so the mapped array needs five entries: the root plus
    // four.
    sViewsWithIds.put(R.id.title_text, 3);
    sViewsWithIds.put(R.id.topBannerIv, 4);
  }

  /**
   * Starts with every bit set. invalidateAll narrows it to the single bit 0x1, and executeBindings
   * clears it to 0, which is the only state hasPendingBindings reports as idle.
   */
  private long mDirtyFlags = -1;

  public VelviRaSkillCourseTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The 5 passed to mapBindings must equal the number of slots declared above, or the casts of
    // bindings[3] and bindings[4] would index past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private VelviRaSkillCourseTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 2
        , (CourseCardBinding) bindings[1]
        , (SearchVideoItemBinding) bindings[2]
        , (TextView) bindings[3]
        , (WebView) bindings[4]);
    // Registers each include as a child of this binding, so the children's rebinds are driven from
    // this root binding and not on their own.
    setContainedBinding(this.ratingLayout);
    setContainedBinding(this.tagLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidating the parent also invalidates both includes, so a full refresh reaches every
    // nested view.
    ratingLayout.invalidateAll();
    tagLayout.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either child counts as pending for the whole layout, even when this
    // binding's own flags are already clear.
    if (ratingLayout.hasPendingBindings()) {
      return true;
    }
    if (tagLayout.hasPendingBindings()) {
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
    // The owner is forwarded to both includes so that any lifecycle-aware data inside them follows
    // the same owner as the parent.
    ratingLayout.setLifecycleOwner(lifecycleOwner);
    tagLayout.setLifecycleOwner(lifecycleOwner);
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
    // Nothing of its own is bound. Executing only flushes the two includes, in the same order used
    // by invalidateAll.
    executeBindingsOn(ratingLayout);
    executeBindingsOn(tagLayout);
  }
}
