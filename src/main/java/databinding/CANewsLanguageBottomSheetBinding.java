/*
 * Declares a binding for the ca_news_language_bottom_sheet layout, exposing two buttons and a
 * RadioGroup as final fields. The inflate overloads create the tree through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a root view that already exists. Every
 * path passes R.layout.ca_news_language_bottom_sheet so the matching subclass is built. Overloads
 * without a component add DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overload that takes one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class CANewsLanguageBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final RadioGroup languageRadioGroup;

  /**
   * The three view arguments must arrive in the same order the subclass casts its mapped slots.
   */
  protected CANewsLanguageBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton applyButton, MaterialButton closeButton, RadioGroup languageRadioGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.languageRadioGroup = languageRadioGroup;
  }

  @NonNull
  public static CANewsLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CANewsLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the tree to root; false returns it unattached.
    return ViewDataBinding.<CANewsLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.ca_news_language_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static CANewsLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CANewsLanguageBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent; the returned root view is not attached anywhere.
    return ViewDataBinding.<CANewsLanguageBottomSheetBinding>inflateInternal(inflater, R.layout.ca_news_language_bottom_sheet, null, false, component);
  }

  public static CANewsLanguageBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CANewsLanguageBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only when view is the root of this layout.
    return (CANewsLanguageBottomSheetBinding) bind(component, view, R.layout.ca_news_language_bottom_sheet);
  }
}
