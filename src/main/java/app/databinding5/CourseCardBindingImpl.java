/*
 * Builds a CourseCardBinding by collecting twelve child views of the card layout by id and passing
 * them, typed, to the base constructor. A static table gives each id a slot. mapBindings walks the
 * root's views into a 13-element array, and the constructor casts slots 1 to 12 in order. There
 * are no variables or observed fields, so the rest of the class only keeps the pending-rebind
 * flag.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public class CourseCardBindingImpl extends CourseCardBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers must match the cast order in the private constructor; for example,
    // priceText is put at 6, and bindings[6] is cast to a TextView.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title_text, 1);
    sViewsWithIds.put(R.id.iconImage, 2);
    sViewsWithIds.put(R.id.subtitle_text, 3);
    sViewsWithIds.put(R.id.contentLayout, 4);
    sViewsWithIds.put(R.id.footerLayout, 5);
    sViewsWithIds.put(R.id.priceText, 6);
    sViewsWithIds.put(R.id.actionButton, 7);
    sViewsWithIds.put(R.id.thumbImage, 8);
    sViewsWithIds.put(R.id.separatorView, 9);
    sViewsWithIds.put(R.id.durationText, 10);
    sViewsWithIds.put(R.id.loadingBar, 11);
    sViewsWithIds.put(R.id.statusText, 12);
  }

  private long mDirtyFlags = -1;

  public CourseCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 13 is the highest slot (12, for statusText) plus one, so every index from 0, the root, to 12
    // exists.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  private CourseCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 9 is cast only to View, so separatorView may be any view type; the other casts throw
    // ClassCastException on a type mismatch.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (TextView) bindings[6]
        , (Button) bindings[7]
        , (ImageView) bindings[8]
        , (View) bindings[9]
        , (TextView) bindings[10]
        , (ProgressBar) bindings[11]
        , (TextView) bindings[12]);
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
