/*
 * Abstract binding for the why_skill_academy layout that exposes a title text and a description
 * text. The inflate overloads create the layout through ViewDataBinding.inflateInternal, and the
 * bind overloads wrap a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default component. A concrete subclass locates both text views and passes them
 * to the protected constructor, title first.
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

public abstract class TitleDescriptionBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  /**
   * Both parameters are TextViews, so a subclass that swaps them would compile and still show the
   * title and description in each other's places.
   */
  protected TitleDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static TitleDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the view is added to root; with false, root only lends layout
    // parameters.
    return ViewDataBinding.<TitleDescriptionBinding>inflateInternal(inflater, R.layout.why_skill_academy, root, attachToRoot, component);
  }

  @NonNull
  public static TitleDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated view detached.
    return ViewDataBinding.<TitleDescriptionBinding>inflateInternal(inflater, R.layout.why_skill_academy, null, false, component);
  }

  public static TitleDescriptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleDescriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from why_skill_academy.
    return (TitleDescriptionBinding) bind(component, view, R.layout.why_skill_academy);
  }
}
