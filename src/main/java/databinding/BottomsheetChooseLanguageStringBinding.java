/*
 * Declares a binding for the bottomsheet_choose_language_string layout, whose one exposed view is
 * a ComposeView, and offers static ways to get an instance. The two inflate overloads that take a
 * component call ViewDataBinding.inflateInternal with that layout id, and bind(view, component)
 * calls ViewDataBinding.bind with it; the concrete binding class is resolved from that id.
 * Overloads without a component forward to these, passing DataBindingUtil.getDefaultComponent().
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class BottomsheetChooseLanguageStringBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its observable-listener storage from it.
   */
  protected BottomsheetChooseLanguageStringBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static BottomsheetChooseLanguageStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetChooseLanguageStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetChooseLanguageStringBinding>inflateInternal(inflater, R.layout.bottomsheet_choose_language_string, root, attachToRoot, component);
  }

  @NonNull
  public static BottomsheetChooseLanguageStringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BottomsheetChooseLanguageStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller has to attach the returned
    // root view.
    return ViewDataBinding.<BottomsheetChooseLanguageStringBinding>inflateInternal(inflater, R.layout.bottomsheet_choose_language_string, null, false, component);
  }

  public static BottomsheetChooseLanguageStringBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetChooseLanguageStringBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated bottomsheet_choose_language_string
    // layout.
    return (BottomsheetChooseLanguageStringBinding) bind(component, view, R.layout.bottomsheet_choose_language_string);
  }
}
