/*
 * Concrete binding for layout_norvera_mocktest. mapBindings collects the six ID-tagged views into
 * a 7-slot array, and the private constructor casts slots 1 to 6 to their widget types and hands
 * them to the abstract parent. No variables or observables exist, so after invalidateAll queues
 * the first rebind, executeBindings only clears the dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class LayoutSuperpitchMocktestBindingImpl extends LayoutSuperpitchMocktestBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each number is the array slot mapBindings uses for that ID. The casts in the private
    // constructor read the same slots, so the two must stay in step.
    sViewsWithIds.put(R.id.coursesCard, 1);
    sViewsWithIds.put(R.id.coursesIncludedText, 2);
    sViewsWithIds.put(R.id.coursesRecyclerView, 3);
    sViewsWithIds.put(R.id.knowMoreText, 4);
    sViewsWithIds.put(R.id.subscriptionPriceText, 5);
    sViewsWithIds.put(R.id.viewAllCoursesText, 6);
  }

  private long mDirtyFlags = -1;

  public LayoutSuperpitchMocktestBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private LayoutSuperpitchMocktestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange never observing anything.
    super(bindingComponent, root, 0
        , (CardView) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[6]);
    setRootTag(root);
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
    // Every variable ID is refused, since the layout declares none.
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
