/*
 * Binds a layout holding a ViewPager2 and a ProgressBar. Unlike the subclasses around it, it
 * extends ViewDataBinding directly and keeps both views as its own public final fields. The
 * constructor maps the tree into three slots, reads the two views out, tags the root and marks
 * everything dirty. With no variables or observed fields, executeBindings just clears the flag.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.dornerio.tbapp.R;

public class FragmentAsmtestQuestionViewpagerLayoutBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // viewPager takes slot 1 and progressBar slot 2, with slot 0 for the root, hence the count of
    // 3 given to mapBindings.
    sViewsWithIds.put(R.id.viewPager, 1);
    sViewsWithIds.put(R.id.progressBar, 2);
  }

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  private long mDirtyFlags = -1;

  public FragmentAsmtestQuestionViewpagerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FragmentAsmtestQuestionViewpagerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // mapBindings has already run as an argument of the delegating constructor, so the array is
    // filled here; being final, the two fields are set only in this constructor.
    this.viewPager = (ViewPager2) bindings[1];
    this.progressBar = (ProgressBar) bindings[2];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    // Only requests a rebind; with no variables there is nothing in the pass but clearing the
    // flag.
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
    // The layout declares no variables, so every id is rejected.
    return false;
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
  }
}
