/*
 * Abstract binding for the layout_firebase_handshake_retry layout. It holds no view fields or
 * variables, so only the root view is reachable through it. All inflate and bind overloads end in
 * ViewDataBinding calls with that layout id, and the overloads without a component use
 * DataBindingUtil's default one.
 */
package app.livechat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class LayoutFirebaseHandshakeRetryBinding extends ViewDataBinding {
  /**
   * Forwards the component, root and local field count unchanged. The shown subclass passes 0 for
   * the count.
   */
  protected LayoutFirebaseHandshakeRetryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutFirebaseHandshakeRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFirebaseHandshakeRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutFirebaseHandshakeRetryBinding>inflateInternal(inflater, R.layout.layout_firebase_handshake_retry, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFirebaseHandshakeRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutFirebaseHandshakeRetryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent and attachToRoot false.
    return ViewDataBinding.<LayoutFirebaseHandshakeRetryBinding>inflateInternal(inflater, R.layout.layout_firebase_handshake_retry, null, false, component);
  }

  public static LayoutFirebaseHandshakeRetryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutFirebaseHandshakeRetryBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view of this layout. The cast expects the base bind to produce this
    // binding type for the id.
    return (LayoutFirebaseHandshakeRetryBinding) bind(component, view, R.layout.layout_firebase_handshake_retry);
  }
}
