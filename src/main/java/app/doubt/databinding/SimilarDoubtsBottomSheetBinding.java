/*
 * Gives typed access to the doubts_similar_bottom_sheet layout: five MaterialButtons (back, close,
 * done, matched, unmatched), a divider view, a feedback FrameLayout and the similarDoubtsBottom
 * ConstraintLayout. The static inflate overloads build the view from the layout resource, and the
 * bind overloads wrap an existing view of it. All of them end in ViewDataBinding, which creates
 * the concrete subclass that fills the fields, so the class holds no state beyond these eight
 * final references.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class SimilarDoubtsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton closeButton;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final FrameLayout feedbackLayout;

  @NonNull
  public final MaterialButton matchedButton;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout similarDoubtsBottom;

  @NonNull
  public final MaterialButton unmatchedButton;

  /**
   * Receives all eight views in the same order the concrete subclass reads them from its bindings
   * array, starting with backButton.
   */
  protected SimilarDoubtsBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton backButton, MaterialButton closeButton, View divider, MaterialButton doneButton, FrameLayout feedbackLayout, MaterialButton matchedButton, androidx.constraintlayout.widget.ConstraintLayout similarDoubtsBottom, MaterialButton unmatchedButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.doneButton = doneButton;
    this.feedbackLayout = feedbackLayout;
    this.matchedButton = matchedButton;
    this.similarDoubtsBottom = similarDoubtsBottom;
    this.unmatchedButton = unmatchedButton;
  }

  @NonNull
  public static SimilarDoubtsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the four-argument overload that takes an explicit
    // component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SimilarDoubtsBottomSheetBinding>inflateInternal(inflater, R.layout.doubts_similar_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static SimilarDoubtsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SimilarDoubtsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Builds the sheet detached from any parent, so the XML root layout params are not applied
    // until the caller attaches it.
    return ViewDataBinding.<SimilarDoubtsBottomSheetBinding>inflateInternal(inflater, R.layout.doubts_similar_bottom_sheet, null, false, component);
  }

  public static SimilarDoubtsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SimilarDoubtsBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from this layout rather than creating a new one.
    return (SimilarDoubtsBottomSheetBinding) bind(component, view, R.layout.doubts_similar_bottom_sheet);
  }
}
