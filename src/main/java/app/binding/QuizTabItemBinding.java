/*
 * Abstract binding that exposes a title TextView and a view-more View, with static factories that
 * all inflate or bind the payment_partner_thumb_more_item layout.
 * PaymentPartnerThumbMoreItemBinding extends it and, after mapping both views, passes them through
 * the protected constructor. Overloads without a component argument forward to the deprecated ones
 * with DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class QuizTabItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView tvTitle;

  /**
   * Kept as a plain View, so without a cast callers can use it only through View methods such as
   * click listeners or visibility.
   */
  @NonNull
  public final android.view.View llViewMore;

  /**
   * Both fields are final and set only here, so a subclass must find both views before calling
   * super.
   */
  protected QuizTabItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView tvTitle, android.view.View llViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.llViewMore = llViewMore;
  }

  @NonNull
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Uses payment_partner_thumb_more_item, so the returned binding holds that layout's views.
    return ViewDataBinding.<QuizTabItemBinding>inflateInternal(inflater, R.layout.payment_partner_thumb_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuizTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<QuizTabItemBinding>inflateInternal(inflater, R.layout.payment_partner_thumb_more_item, null, false, component);
  }

  public static QuizTabItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuizTabItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the library creates for that layout id to this type.
    return (QuizTabItemBinding) bind(component, view, R.layout.payment_partner_thumb_more_item);
  }
}
