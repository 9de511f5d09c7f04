/*
 * Provides static ways to inflate the no-quiz layout or bind an already inflated view to it. The
 * binding exposes no views of its own, only the root that ViewDataBinding keeps. Overloads without
 * a component use the default component and forward to the deprecated overloads.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class NoQuizLayoutBinding extends ViewDataBinding {
  /**
   * Takes no view arguments, because this binding references no view inside the layout.
   */
  protected NoQuizLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static NoQuizLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoQuizLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NoQuizLayoutBinding>inflateInternal(inflater, R.layout.no_quiz_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NoQuizLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NoQuizLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NoQuizLayoutBinding>inflateInternal(inflater, R.layout.no_quiz_layout, null, false, component);
  }

  public static NoQuizLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NoQuizLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base bind returning the binding for no_quiz_layout.
    return (NoQuizLayoutBinding) bind(component, view, R.layout.no_quiz_layout);
  }
}
