/*
 * Wires quiz_details_layout into its base binding and forwards every binding-lifecycle call to the
 * included search_video_item binding. mapBindings fills a ten-slot array from the id table and the
 * include table. The constructor casts each slot into a base field, registers the include as a
 * contained binding, tags the root and invalidates. The layout has no variables, so a rebind pass
 * clears this binding's dirty flag and then runs the include's pending bindings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import app.databinding5.SearchVideoItemBinding;
import com.dornerio.tbapp.R;

public class QuizDetailsLayoutBindingImpl extends QuizDetailsLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    // The include sits under slot 0, the root, and its binding lands in slot 5, which is why the
    // id table below skips 5.
    sIncludes.setIncludes(0, new String[] {"search_video_item"}, new int[] {5}, new int[] {R.layout.search_video_item});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.durationText, 1);
    sViewsWithIds.put(R.id.duration_tv, 2);
    sViewsWithIds.put(R.id.questionCountText, 3);
    sViewsWithIds.put(R.id.questionCountTv, 4);
    sViewsWithIds.put(R.id.title_text, 6);
    sViewsWithIds.put(R.id.title_tv, 7);
    sViewsWithIds.put(R.id.totalMarksLabel, 8);
    sViewsWithIds.put(R.id.totalMarksText, 9);
  }

  private long mDirtyFlags = -1;

  public QuizDetailsLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private QuizDetailsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]
        , (SearchVideoItemBinding) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[9]);
    setContainedBinding(this.tagLayout);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Invalidates the include too, so one full refresh also rebinds the tag layout.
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
    // Pending work in the include counts as pending here, so waiting on this binding also waits
    // for the included one.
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
    // Passes the owner on so the include follows the same lifecycle as the outer binding.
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
    executeBindingsOn(tagLayout);
  }
}
