/*
 * Concrete binding for the class-rank layout. A static table maps view ids to slots in an array.
 * The public constructor has mapBindings fill that array from the view tree, and the private
 * constructor casts each slot into the parent's fields. No variables are accepted and no fields
 * are observed, so the only mutable state is a dirty flag: invalidateAll sets it and
 * executeBindings clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public class FragmentClassRankBindingImpl extends FragmentClassRankBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Keys are view ids and values are slots in the bindings array. A slot number must match the
   * index the private constructor casts, e.g. R.id.footerLayout -> 1 -> (FrameLayout) bindings[1]
   * -> footerLayout.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.footerLayout, 1);
    sViewsWithIds.put(R.id.ivRanker, 2);
    sViewsWithIds.put(R.id.myRankLayout, 3);
    sViewsWithIds.put(R.id.noDataImage, 4);
    sViewsWithIds.put(R.id.noDataLayout, 5);
    sViewsWithIds.put(R.id.noDataView, 6);
    sViewsWithIds.put(R.id.rankersContainer, 7);
    sViewsWithIds.put(R.id.rvClassTopRankers, 8);
    sViewsWithIds.put(R.id.rvTopThreeRankers, 9);
    sViewsWithIds.put(R.id.tvCorrectCount, 10);
    // The id is spelled tv_name while the field is tvName; only slot 11 ties them together.
    sViewsWithIds.put(R.id.tv_name, 11);
    sViewsWithIds.put(R.id.tvRank, 12);
    sViewsWithIds.put(R.id.tvTimePerQuestion, 13);
  }

  /**
   * Starts at -1, which is non-zero, so hasPendingBindings reports work from the moment the object
   * exists until executeBindings runs.
   */
  private long mDirtyFlags = -1;

  public FragmentClassRankBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Fourteen slots leave room for index 13, the highest slot listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private FragmentClassRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields matches onFieldChange always returning false: nothing is observed.
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[1]
        , (ImageView) bindings[2]
        , (FrameLayout) bindings[3]
        , (ImageView) bindings[4]
        , (FrameLayout) bindings[5]
        , (View) bindings[6]
        , (FrameLayout) bindings[7]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[9]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (TextView) bindings[12]
        , (TextView) bindings[13]);
    // Tags the root with this binding so the binding can later be found from the view.
    setRootTag(root);
    // Marks everything dirty and schedules a rebind, so the first pending-bindings pass calls
    // executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only one dirty bit exists, so invalidating replaces the initial -1 with 1.
      mDirtyFlags = 0x1L;
    }
    // The rebind is requested only after the lock is released.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reading under the same lock as the writers means a clear by executeBindings on another
      // thread is seen.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Rejects every variable id, since this binding declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Never reports a change, because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so clearing the flag is the whole effect; hasPendingBindings
      // then returns false until invalidateAll runs again.
      mDirtyFlags = 0;
    }
  }
}
