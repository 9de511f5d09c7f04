/*
 * Declares the button and three text views of R.layout.get_testbook_pass_bottom_sheet, plus static
 * factories to inflate that layout or bind an existing view. The class is abstract and only stores
 * what a subclass such as GetPassBottomSheetBinding resolves and passes to the protected
 * constructor. The plain inflate and bind methods supply DataBindingUtil's default component and
 * forward to the deprecated overloads, which call inflateInternal or bind with this layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class GetTestbookPassBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView highlightText;

  @NonNull
  public final TextView titleText;

  /**
   * Three of the parameters are TextView, so the caller must keep descriptionText, highlightText
   * and titleText in this order; a mix-up would still compile.
   */
  protected GetTestbookPassBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton actionButton, TextView descriptionText, TextView highlightText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.descriptionText = descriptionText;
    this.highlightText = highlightText;
    this.titleText = titleText;
  }

  /**
   * attachToRoot decides whether the new tree is added to root or root just supplies layout
   * params.
   */
  @NonNull
  public static GetTestbookPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GetTestbookPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<GetTestbookPassBottomSheetBinding>inflateInternal(inflater, R.layout.get_testbook_pass_bottom_sheet, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent, so the caller must attach the returned root.
   */
  @NonNull
  public static GetTestbookPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GetTestbookPassBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<GetTestbookPassBottomSheetBinding>inflateInternal(inflater, R.layout.get_testbook_pass_bottom_sheet, null, false, component);
  }

  public static GetTestbookPassBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GetTestbookPassBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    return (GetTestbookPassBottomSheetBinding) bind(component, view, R.layout.get_testbook_pass_bottom_sheet);
  }
}
