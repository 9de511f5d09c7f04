/*
 * Exposes the item_peltedor_layout views on top of PeltedorBinding: an expand icon, an expandable
 * container, a hidden view and a title text, while the root and the PeltedorView go to the parent.
 * The abstract class is reached through its inflate and bind factories, which all end in
 * ViewDataBinding's lookup for that layout id and fall back to the default component when none is
 * given.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.databinding6.PeltedorBinding;
import com.appsamurai.peltedor.PeltedorView;
import com.dornerio.tbapp.R;

public abstract class ItemSuperStorylyBinding extends PeltedorBinding {
  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final FrameLayout expandableContainer;

  @NonNull
  public final View hiddenView;

  @NonNull
  public final TextView titleText;

  protected ItemSuperStorylyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView expandIcon, FrameLayout expandableContainer, View hiddenView, PeltedorView peltedorView, TextView titleText) {
    // The root is cast to ConstraintLayout for the parent, so the layout's top-level element must
    // be a ConstraintLayout or construction throws ClassCastException.
    super(_bindingComponent, _root, _localFieldCount, (ConstraintLayout) _root, peltedorView);
    this.expandIcon = expandIcon;
    this.expandableContainer = expandableContainer;
    this.hiddenView = hiddenView;
    this.titleText = titleText;
  }

  @NonNull
  public static ItemSuperStorylyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the deprecated overload that takes one
    // explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperStorylyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSuperStorylyBinding>inflateInternal(inflater, R.layout.item_peltedor_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSuperStorylyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSuperStorylyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflating with a null parent and attachToRoot false returns a root that is not yet in any
    // hierarchy.
    return ViewDataBinding.<ItemSuperStorylyBinding>inflateInternal(inflater, R.layout.item_peltedor_layout, null, false, component);
  }

  public static ItemSuperStorylyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSuperStorylyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSuperStorylyBinding) bind(component, view, R.layout.item_peltedor_layout);
  }
}
