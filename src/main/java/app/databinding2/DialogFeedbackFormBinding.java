/*
 * Concrete binding that extends the class of the same name in package databinding and fills it
 * with seven views found by id: a close button, two text views, a header view, a RecyclerView, a
 * Lottie animation view and a FrameLayout. It has no variables or observed fields, so its rebind
 * cycle only sets and clears a one-bit dirty flag. The constructor looks up the views, tags the
 * root and then calls invalidateAll.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

/**
 * The superclass is named with its package because this class shares its simple name; without the
 * qualifier the class would name itself as its superclass and fail to compile.
 */
public class DialogFeedbackFormBinding extends databinding.DialogFeedbackFormBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slots 1 to 7 must match the casts in the private constructor, in the same order.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.closeButton, 1);
    sViewsWithIds.put(R.id.greetingText, 2);
    sViewsWithIds.put(R.id.headerView, 3);
    sViewsWithIds.put(R.id.questionCountText, 4);
    sViewsWithIds.put(R.id.questions_recycler_view, 5);
    sViewsWithIds.put(R.id.thankYouAnimation, 6);
    sViewsWithIds.put(R.id.thankYouLayout, 7);
  }

  private long mDirtyFlags = -1;

  public DialogFeedbackFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots hold indices 1 through 7.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private DialogFeedbackFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each view is cast to the type the superclass constructor expects, so a view of another type
    // at that id throws ClassCastException during construction.
    super(bindingComponent, root, 0
        , (MaterialButton) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        , (TextView) bindings[4]
        , (RecyclerView) bindings[5]
        , (LottieAnimationView) bindings[6]
        , (FrameLayout) bindings[7]);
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
    // No variables are declared, so every id yields false.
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
