/*
 * Concrete binding for the exam-categories layout. A static table gives the nine child views fixed
 * slots 1 to 9, mapBindings fills a ten-slot array from the root with slot 0 for the root itself,
 * and the private constructor casts each slot to its field type. No variables or observables
 * exist, so rebinding only toggles a dirty flag.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.button.MaterialButton;

public class FragmentExamCategoriesBindingImpl extends FragmentExamCategoriesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The layout includes no other layouts; every view is found by its id.
    sIncludes = null;
    // These slot numbers must match the indices read in the private constructor; for example
    // examsRv is slot 3 and becomes bindings[3].
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.back_button, 1);
    sViewsWithIds.put(R.id.examCategorySearchSv, 2);
    sViewsWithIds.put(R.id.examsRv, 3);
    sViewsWithIds.put(R.id.examsShimmer, 4);
    sViewsWithIds.put(R.id.horizontalRv, 5);
    sViewsWithIds.put(R.id.horizontalShimmer, 6);
    sViewsWithIds.put(R.id.imageView3, 7);
    sViewsWithIds.put(R.id.superGroupNameTv, 8);
    sViewsWithIds.put(R.id.topBar, 9);
  }

  /**
   * Set to 1 by the constructor's invalidateAll; cleared only by executeBindings.
   */
  private long mDirtyFlags = -1;

  public FragmentExamCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots: the root at 0 plus the nine mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private FragmentExamCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields; a view at a slot with a different type than its cast raises
    // ClassCastException here.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (SearchView) bindings[2]
        , (RecyclerView) bindings[3]
        , (ShimmerFrameLayout) bindings[4]
        , (RecyclerView) bindings[5]
        , (ShimmerFrameLayout) bindings[6]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (View) bindings[9]);
    setRootTag(root);
    // Marks the new binding dirty and requests its first rebind.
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
    // No variables exist, so each id is rejected.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // With no expressions to evaluate, a rebind only resets the flag.
      mDirtyFlags = 0;
    }
  }
}
