/*
 * Holds direct references to the four views of the doubt chat item (a user image, a user name
 * text, a doubt text and a doubt image) and offers static ways to obtain such a holder. The
 * inflate overloads build the item_chat_doubt_view layout from a LayoutInflater, while bind wraps
 * a view that already exists. Every overload without a component passes DataBindingUtil's default
 * component to its counterpart that takes one. A subclass supplies the four views through the
 * protected constructor.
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

public abstract class DoubtChatBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView userIV;

  @NonNull
  public final android.widget.TextView userNameTV;

  @NonNull
  public final android.widget.TextView doubtTV;

  @NonNull
  public final android.widget.ImageView doubtIV;
  protected DoubtChatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView userIV, android.widget.TextView userNameTV, android.widget.TextView doubtTV, android.widget.ImageView doubtIV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIV = userIV;
    this.userNameTV = userNameTV;
    this.doubtTV = doubtTV;
    this.doubtIV = doubtIV;
  }

  @NonNull
  public static DoubtChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters, and the returned binding's
    // root is not yet added to it.
    return ViewDataBinding.<DoubtChatBinding>inflateInternal(inflater, R.layout.item_chat_doubt_view, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container until
    // someone adds it to one.
    return ViewDataBinding.<DoubtChatBinding>inflateInternal(inflater, R.layout.item_chat_doubt_view, null, false, component);
  }

  public static DoubtChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed on the item_chat_doubt_view layout id, so the view must come from that
    // layout for the result to be this type.
    return (DoubtChatBinding) bind(component, view, R.layout.item_chat_doubt_view);
  }
}
