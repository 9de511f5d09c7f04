/*
 * Abstract binding for the toolbar_back_arrow_textview layout that holds its back arrow image and
 * its title text as public fields. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal. The bind overloads wrap a view that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component, and a concrete subclass
 * finds the two views and hands them to the protected constructor.
 */
package app.databinding6;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class SelectPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView backButton;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Subclasses pass in views they have already found in the inflated tree, and the final fields
   * keep those views from then on.
   */
  protected SelectPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView backButton, android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
  }

  @NonNull
  public static SelectPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // If attachToRoot is true, the new layout is added to root; otherwise root, when given, only
    // supplies the layout parameters.
    return ViewDataBinding.<SelectPanelBinding>inflateInternal(inflater, R.layout.toolbar_back_arrow_textview, root, attachToRoot, component);
  }

  @NonNull
  public static SelectPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SelectPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false returns a detached view that has no parent layout parameters.
    return ViewDataBinding.<SelectPanelBinding>inflateInternal(inflater, R.layout.toolbar_back_arrow_textview, null, false, component);
  }

  public static SelectPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from toolbar_back_arrow_textview.
    return (SelectPanelBinding) bind(component, view, R.layout.toolbar_back_arrow_textview);
  }
}
