/*
 * Fills the eight view fields of new_testseries_item from one mapBindings pass in its constructor.
 * It has no variables or observed fields, so invalidateAll only sets the dirty flag and schedules
 * a rebind, and executeBindings only clears it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class NewTestSeriesItemBindingImpl extends NewTestSeriesItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.examLogo, 1);
    sViewsWithIds.put(R.id.gradientBackground, 2);
    // The id is language_info while the field is languageInfo; the link between them is this slot
    // number, 3, not the names.
    sViewsWithIds.put(R.id.language_info, 3);
    sViewsWithIds.put(R.id.languagesPopup, 4);
    sViewsWithIds.put(R.id.languagesPopupText, 5);
    sViewsWithIds.put(R.id.testSeriesName, 6);
    sViewsWithIds.put(R.id.freeTestsInfo, 7);
    sViewsWithIds.put(R.id.totalTestsInfo, 8);
  }

  private long mDirtyFlags = -1;

  public NewTestSeriesItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Length 9 covers slots 0 to 8; slot 0 is not read by the constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private NewTestSeriesItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Casts follow slot order 1 to 8 and must match the parent constructor's parameter order; a
    // mismatch throws ClassCastException only when a view's real class differs from the cast.
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (View) bindings[4]
        , (TextView) bindings[5]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]);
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
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
