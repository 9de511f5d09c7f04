/*
 * Abstract binding for the item_start_learning layout, holding its ImageView and title TextView
 * for subclasses to fill through the protected constructor. The static inflate overloads funnel
 * into ViewDataBinding.inflateInternal with the layout id, and the bind overloads cast the result
 * of the library's bind lookup; overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class ItemStartLearningBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewTbSelect;

  @NonNull
  public final TextView titleText;

  protected ItemStartLearningBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageViewTbSelect, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewTbSelect = imageViewTbSelect;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemStartLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so callers need not pass the deprecated component
    // argument.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStartLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemStartLearningBinding>inflateInternal(inflater, R.layout.item_start_learning, root, attachToRoot, component);
  }

  @NonNull
  public static ItemStartLearningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemStartLearningBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated view is returned unattached.
    return ViewDataBinding.<ItemStartLearningBinding>inflateInternal(inflater, R.layout.item_start_learning, null, false, component);
  }

  public static ItemStartLearningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemStartLearningBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id item_start_learning selects which binding class the library builds over view.
    return (ItemStartLearningBinding) bind(component, view, R.layout.item_start_learning);
  }
}
