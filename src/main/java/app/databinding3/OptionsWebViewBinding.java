/*
 * Abstract binding holding the layout's single ObservableWebView. A subclass maps the view from
 * the inflated tree and passes it in, and this class only stores the reference.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dornerio.tbapp.base_question.ObservableWebView;

public abstract class OptionsWebViewBinding extends ViewDataBinding {
  @NonNull
  public final ObservableWebView optionsWebView;

  protected OptionsWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ObservableWebView optionsWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsWebView = optionsWebView;
  }
}
