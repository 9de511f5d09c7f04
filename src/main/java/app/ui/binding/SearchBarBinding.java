/*
 * Exposes the CardView and the label TextView of the item_landing_screen_search layout. Its static
 * inflate and bind factories either create that layout or wrap an already inflated copy. The
 * overloads without a component look up DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those deprecated overloads are the only ones that reach ViewDataBinding,
 * passing the fixed layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SearchBarBinding extends ViewDataBinding {
  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView searchLabel;

  /**
   * Stores the card and label located by a concrete subclass. Both fields are final and annotated
   * non-null.
   */
  protected SearchBarBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView searchCard, TextView searchLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchCard = searchCard;
    this.searchLabel = searchLabel;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes through the four-argument overload with the default component, so root and
    // attachToRoot behave the same on both paths.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SearchBarBinding>inflateInternal(inflater, R.layout.item_landing_screen_search, root, attachToRoot, component);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach set to false means the returned root has no parent layout params
    // and must be added by the caller.
    return ViewDataBinding.<SearchBarBinding>inflateInternal(inflater, R.layout.item_landing_screen_search, null, false, component);
  }

  public static SearchBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the ViewDataBinding returned for item_landing_screen_search to this type. The view
    // should come from that layout.
    return (SearchBarBinding) bind(component, view, R.layout.item_landing_screen_search);
  }
}
