/*
 * Binds a dialog layout with no variables to six views found by id and passes them in slot order
 * to the superclass. Binding work reduces to setting and clearing one dirty bit.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

/**
 * The superclass with the same simple name lives in the databinding package and is named in full.
 */
public class DialogTestSeriesDetailsBinding extends databinding.DialogTestSeriesDetailsBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Id table only, no includes: six ids fill slots 1 through 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.freeTestsTv, 1);
    sViewsWithIds.put(R.id.takeTest, 2);
    sViewsWithIds.put(R.id.test_series_section_stats_ll, 3);
    sViewsWithIds.put(R.id.testSeriesTitleTv, 4);
    sViewsWithIds.put(R.id.totalTestsTv, 5);
    sViewsWithIds.put(R.id.ts_logo_iv, 6);
  }

  private long mDirtyFlags = -1;

  public DialogTestSeriesDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Seven slots with the root at 0, which is why the constructor reads from index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private DialogTestSeriesDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is cast to a plain View while the other five use concrete widget types; each cast
    // must match the layout.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (View) bindings[2]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[4]
        , (TextView) bindings[5]
        , (ImageView) bindings[6]);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass; there are no expressions to evaluate.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
