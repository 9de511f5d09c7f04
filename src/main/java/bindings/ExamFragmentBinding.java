/*
 * Gives typed access to eight views of a screen, among them a toolbar, tabs and a ViewPager2
 * pager, with no data bound into them. The public constructor has mapBindings place each view by
 * id into a nine-slot array. The private one casts each slot into its field before tagging the
 * root and requesting a first pass. No variables or observed fields exist, so binding passes only
 * clear the dirty flag, and callers drive the views directly.
 */
package bindings;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class ExamFragmentBinding extends ViewDataBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The slot numbers here must agree with the casts in the private constructor; slot 0 is the
    // root, so eight ids fill nine slots.
    sViewsWithIds.put(R.id.examToolbar, 1);
    sViewsWithIds.put(R.id.examTitle, 2);
    sViewsWithIds.put(R.id.enrollButton, 3);
    sViewsWithIds.put(R.id.examTabs, 4);
    sViewsWithIds.put(R.id.examPager, 5);
    sViewsWithIds.put(R.id.examProgress, 6);
    sViewsWithIds.put(R.id.examErrorView, 7);
    sViewsWithIds.put(R.id.examRetry, 8);
  }

  @NonNull
  public final androidx.appcompat.widget.Toolbar examToolbar;

  @NonNull
  public final android.widget.TextView examTitle;

  @NonNull
  public final android.widget.TextView enrollButton;

  @NonNull
  public final com.google.android.material.tabs.TabLayout examTabs;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 examPager;

  @NonNull
  public final android.widget.ProgressBar examProgress;

  @NonNull
  public final android.view.View examErrorView;

  @NonNull
  public final android.widget.TextView examRetry;

  /**
   * Holds -1 at first, 0x1 after invalidateAll and 0 after a pass.
   */
  private long mDirtyFlags = -1;

  public ExamFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ExamFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Each cast throws ClassCastException if the view with that id has a different type; for
    // example, examTabs must be a TabLayout.
    this.examToolbar = (androidx.appcompat.widget.Toolbar) bindings[1];
    this.examTitle = (android.widget.TextView) bindings[2];
    this.enrollButton = (android.widget.TextView) bindings[3];
    this.examTabs = (com.google.android.material.tabs.TabLayout) bindings[4];
    this.examPager = (androidx.viewpager2.widget.ViewPager2) bindings[5];
    this.examProgress = (android.widget.ProgressBar) bindings[6];
    // Cast to plain View, so the error view may be any view type.
    this.examErrorView = (android.view.View) bindings[7];
    this.examRetry = (android.widget.TextView) bindings[8];
    setRootTag(root);
    // Runs after every field is assigned, so the scheduled first pass sees a complete binding.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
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
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
