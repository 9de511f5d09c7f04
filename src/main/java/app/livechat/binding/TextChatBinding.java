/*
 * Exposes the three views of the text_chat layout to callers. Each inflate overload without a
 * component argument forwards the default component from DataBindingUtil. The overloads that take
 * a component hand the layout id to inflateInternal, and bind wraps a view that is already
 * inflated.
 */
package app.livechat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TextChatBinding extends ViewDataBinding {
  @NonNull
  public final TextView messageTV;

  @NonNull
  public final WebView userIV;

  @NonNull
  public final android.view.View o;

  protected TextChatBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView messageTV, WebView userIV, android.view.View o) {
    super(_bindingComponent, _root, _localFieldCount);
    this.o = o;
    this.messageTV = messageTV;
    this.userIV = userIV;
  }

  @NonNull
  public static TextChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; with false, root only
    // supplies layout parameters.
    return ViewDataBinding.<TextChatBinding>inflateInternal(inflater, R.layout.text_chat, root, attachToRoot, component);
  }

  @NonNull
  public static TextChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TextChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root view gets no layout parameters from one, and the caller must add it
    // to a hierarchy.
    return ViewDataBinding.<TextChatBinding>inflateInternal(inflater, R.layout.text_chat, null, false, component);
  }

  public static TextChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TextChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the view.
    return (TextChatBinding) bind(component, view, R.layout.text_chat);
  }
}
