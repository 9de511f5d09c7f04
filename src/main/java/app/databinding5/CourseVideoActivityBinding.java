/*
 * Concrete binding that fills BottomNavBinding with eight views from its layout: three
 * MaterialButtons, a FrameLayout container, an EditText for a coupon code, two TextViews and a
 * view-more button. mapBindings finds them through sViewsWithIds, and the private constructor
 * casts and passes them in slot order. setViewModel stores its argument in the inherited
 * mViewModel. The dirty flag is set by invalidateAll and cleared by executeBindings, and nothing
 * is bound to the views.
 */
package app.databinding5;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import databinding.BottomNavBinding;

public class CourseVideoActivityBinding extends BottomNavBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 1 to 8 must match the superclass constructor's parameter order, which the private
    // constructor follows index by index.
    sViewsWithIds.put(R.id.cancelButton, 1);
    sViewsWithIds.put(R.id.contentContainer, 2);
    sViewsWithIds.put(R.id.couponCodeButton, 3);
    sViewsWithIds.put(R.id.couponCodeEditText, 4);
    sViewsWithIds.put(R.id.messageText, 5);
    sViewsWithIds.put(R.id.startTestButton, 6);
    sViewsWithIds.put(R.id.titleTv, 7);
    sViewsWithIds.put(R.id.viewMoreBtn, 8);
  }

  private long mDirtyFlags = -1;

  public CourseVideoActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: index 0, which is not read here, and the eight mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CourseVideoActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Several arguments share a type; cancelButton, couponCodeButton and startTestButton are all
    // MaterialButtons. A wrong slot index would compile but swap those buttons.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (FrameLayout) bindings[2]
        , (MaterialButton) bindings[3]
        , (EditText) bindings[4]
        , (TextView) bindings[5]
        , (MaterialButton) bindings[6]
        , (android.widget.TextView) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[8]);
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
    // Refuses every variable id; a view model can only be set through setViewModel.
    return false;
  }

  @Override
  public void setViewModel(@Nullable Object viewModel) {
    // Only assigns the field; it does not mark the binding dirty or request a rebind.
    this.mViewModel = viewModel;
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
