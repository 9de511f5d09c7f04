/*
 * Abstract binding for R.layout.emi_how_it_works that exposes two TextViews (howWorksTv and
 * moreHelpTv) and three numbered ImageView and TextView pairs as final fields. A concrete subclass
 * passes the views to the protected constructor. The static inflate and bind methods give
 * ViewDataBinding the layout id so it can build that subclass. Overloads without a component
 * forward DataBindingUtil.getDefaultComponent() to the deprecated overloads that accept one.
 */
package app.binding;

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

public abstract class EmiHowItWorksBinding extends ViewDataBinding {
  @NonNull
  public final TextView howWorksTv;

  @NonNull
  public final TextView moreHelpTv;

  /**
   * point1Iv pairs with point1Tv, and likewise for 2 and 3; code that works through the points has
   * to pick each pair by name.
   */
  @NonNull
  public final ImageView point1Iv;

  @NonNull
  public final TextView point1Tv;

  @NonNull
  public final ImageView point2Iv;

  @NonNull
  public final TextView point2Tv;

  @NonNull
  public final ImageView point3Iv;

  @NonNull
  public final TextView point3Tv;

  /**
   * The parameters alternate ImageView and TextView for each point, so swapping two TextView
   * parameters still compiles but binds the wrong text.
   */
  protected EmiHowItWorksBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView howWorksTv, TextView moreHelpTv, ImageView point1Iv, TextView point1Tv, ImageView point2Iv, TextView point2Tv, ImageView point3Iv, TextView point3Tv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.howWorksTv = howWorksTv;
    this.moreHelpTv = moreHelpTv;
    this.point1Iv = point1Iv;
    this.point1Tv = point1Tv;
    this.point2Iv = point2Iv;
    this.point2Tv = point2Tv;
    this.point3Iv = point3Iv;
    this.point3Tv = point3Tv;
  }

  @NonNull
  public static EmiHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot then has no effect and the view is returned without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<EmiHowItWorksBinding>inflateInternal(inflater, R.layout.emi_how_it_works, root, attachToRoot, component);
  }

  @NonNull
  public static EmiHowItWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EmiHowItWorksBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Returns a detached root view, since the parent is null and attachToRoot is false.
    return ViewDataBinding.<EmiHowItWorksBinding>inflateInternal(inflater, R.layout.emi_how_it_works, null, false, component);
  }

  public static EmiHowItWorksBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmiHowItWorksBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from emi_how_it_works.
    return (EmiHowItWorksBinding) bind(component, view, R.layout.emi_how_it_works);
  }
}
