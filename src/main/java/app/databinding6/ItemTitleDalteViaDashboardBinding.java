/*
 * Concrete TitleDalteViaBinding for a title layout with one tracked view. mapBindings places the
 * title_text view in slot 1, and the constructor casts it to a TextView for the superclass. There
 * are no variables or observed fields, so the binding only keeps a dirty flag, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding6;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.databinding5.TitleBinding;
import com.dornerio.tbapp.R;

public class ItemTitleDalteViaDashboardBinding extends TitleDalteViaBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // title_text becomes slot 1, which is the index the constructor reads.
    sViewsWithIds.put(R.id.title_text, 1);
  }

  /**
   * All bits stay set until the constructor's invalidateAll stores 1.
   */
  private long mDirtyFlags = -1;

  public ItemTitleDalteViaDashboardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots: the root and title_text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ItemTitleDalteViaDashboardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The zero means no local fields are observed, so onFieldChange never has work.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]);
    setRootTag(root);
    // Sets the flag and schedules the first bind.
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
    // Any variable ID is refused because the layout declares none.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only clears the flag, because nothing is evaluated.
      mDirtyFlags = 0;
    }
  }
}
