/*
 * Abstract binding for the title_dalte_via layout that exposes a single title text view. The
 * inflate overloads go through ViewDataBinding.inflateInternal with this layout id, and the bind
 * overloads wrap a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default component, and a concrete subclass finds titleTv and passes it to the
 * protected constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TitleDalteViaBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  /**
   * The title view is supplied by the subclass and stays fixed in the final field.
   */
  protected TitleDalteViaBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static TitleDalteViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleDalteViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<TitleDalteViaBinding>inflateInternal(inflater, R.layout.title_dalte_via, root, attachToRoot, component);
  }

  @NonNull
  public static TitleDalteViaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleDalteViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The layout is inflated detached, with no parent.
    return ViewDataBinding.<TitleDalteViaBinding>inflateInternal(inflater, R.layout.title_dalte_via, null, false, component);
  }

  public static TitleDalteViaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleDalteViaBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from title_dalte_via.
    return (TitleDalteViaBinding) bind(component, view, R.layout.title_dalte_via);
  }
}
