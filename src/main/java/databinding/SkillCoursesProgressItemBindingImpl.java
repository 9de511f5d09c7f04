/*
 * Connects the four id-mapped views of its layout to SkillCoursesProgressItemBinding2. mapBindings
 * fills a five-slot array, and the private constructor casts slot 1 to Guideline, 2 to
 * ProgressBar, and 3 and 4 to TextView, in that order. No variables or observed fields exist, so
 * the rest of the class only sets, reports and clears a dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.SkillCoursesProgressItemBinding2;
import com.dornerio.tbapp.R;

public class SkillCoursesProgressItemBindingImpl extends SkillCoursesProgressItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guideline, 1);
    sViewsWithIds.put(R.id.progress_bar, 2);
    sViewsWithIds.put(R.id.tvProgress, 3);
    // Slot numbers here and the casts in the private constructor must stay in step: swapping slots
    // 2 and 3 would cast tvProgress to ProgressBar and throw.
    sViewsWithIds.put(R.id.tvProgressInfo, 4);
  }

  private long mDirtyFlags = -1;

  public SkillCoursesProgressItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 5 is the highest slot, 4, plus one.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private SkillCoursesProgressItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Guideline) bindings[1]
        , (ProgressBar) bindings[2]
        , (TextView) bindings[3]
        , (TextView) bindings[4]);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Writes 1 rather than -1; hasPendingBindings only checks for nonzero, so either value means a
    // rebind is pending.
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field count is 0, so no observable is registered and no change is handled.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
