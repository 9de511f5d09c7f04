/*
 * Exposes a language card, radio button, label and image of an inflated row as typed fields of the
 * base class that has the same simple name in the databinding package. mapBindings fills a
 * five-slot array from the id table, and the private constructor casts slots 1 to 4 and marks the
 * binding dirty. executeBindings then only clears that flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.card.MaterialCardView;

/**
 * The superclass shares this class's simple name, so it has to be written with its package to
 * refer to the base rather than to this class itself.
 */
public class ItemChooseLanguagePdfBinding extends databinding.ItemChooseLanguagePdfBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.languageCv, 1);
    sViewsWithIds.put(R.id.languageRb, 2);
    sViewsWithIds.put(R.id.languageTv, 3);
    // Slot 4 holds the selection image, which the constructor casts to ImageView by its full name.
    sViewsWithIds.put(R.id.select_lang_iv, 4);
  }

  private long mDirtyFlags = -1;

  public ItemChooseLanguagePdfBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemChooseLanguagePdfBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[1]
        , (RadioButton) bindings[2]
        , (TextView) bindings[3]
        , (android.widget.ImageView) bindings[4]);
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
