/*
 * Concrete binding for a feedback layout, extending feedbackbinding.CommonFeedbackBinding. It maps
 * eighteen id views into slots 1 to 18 of a 19-entry array and passes them in that order to the
 * superclass constructor. After that it tags the root and tracks pending work with one dirty flag.
 * No variables, includes or observed fields are handled, so executing bindings only clears the
 * flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;
import feedbackbinding.CommonFeedbackBinding;

public class CommonFeedbackBottomsheetBinding extends CommonFeedbackBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers fix the order of the constructor casts; for example, ratingStar1 to ratingStar5
    // occupy slots 7 to 11, and lottieView and thankYouText occupy slots 17 and 18.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.commentInput, 1);
    sViewsWithIds.put(R.id.errorText, 2);
    sViewsWithIds.put(R.id.formContainer, 3);
    sViewsWithIds.put(R.id.loadingView, 4);
    sViewsWithIds.put(R.id.lottieLoader, 5);
    sViewsWithIds.put(R.id.optionsContainer, 6);
    sViewsWithIds.put(R.id.ratingStar1, 7);
    sViewsWithIds.put(R.id.ratingStar2, 8);
    sViewsWithIds.put(R.id.ratingStar3, 9);
    sViewsWithIds.put(R.id.ratingStar4, 10);
    sViewsWithIds.put(R.id.ratingStar5, 11);
    sViewsWithIds.put(R.id.retry_button, 12);
    sViewsWithIds.put(R.id.starContainer, 13);
    sViewsWithIds.put(R.id.submitButton, 14);
    sViewsWithIds.put(R.id.submitLoader, 15);
    sViewsWithIds.put(R.id.thankYouContainer, 16);
    sViewsWithIds.put(R.id.lottieView, 17);
    sViewsWithIds.put(R.id.thankYouText, 18);
  }

  /**
   * -1 means everything is dirty; invalidateAll later narrows it to 0x1.
   */
  private long mDirtyFlags = -1;

  public CommonFeedbackBottomsheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nineteen slots: the root in 0 plus the eighteen id views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
  }

  private CommonFeedbackBottomsheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each cast must match the superclass parameter at the same position; reordering sViewsWithIds
    // without reordering these casts would put views in the wrong fields or throw
    // ClassCastException.
    super(bindingComponent, root, 0
        , (EditText) bindings[1]
        , (TextView) bindings[2]
        , (FrameLayout) bindings[3]
        , (View) bindings[4]
        , (LottieAnimationView) bindings[5]
        , (FrameLayout) bindings[6]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (MaterialButton) bindings[12]
        , (FrameLayout) bindings[13]
        , (MaterialButton) bindings[14]
        , (ProgressBar) bindings[15]
        , (FrameLayout) bindings[16]
        , (com.airbnb.lottie.LottieAnimationView) bindings[17]
        , (android.widget.TextView) bindings[18]);
    setRootTag(root);
    // The initial invalidation requests one rebind once the root is tagged.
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
    // Every variable id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing beyond the flag reset is bound.
      mDirtyFlags = 0;
    }
  }
}
