/*
 * Declares the abstract binding for the skill_academy_tech_taught_title_item layout, which exposes
 * one TextView, titleTv. Callers get instances through the static factories. The plain inflate and
 * bind overloads pass DataBindingUtil's default component to deprecated overloads that accept any
 * component object. Those overloads call the library with this layout's ID.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class TechTaughtTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleTv;

  /**
   * Takes the title view from a subclass that has already located it in the inflated layout. The
   * field is final, so the view cannot be swapped later.
   */
  protected TechTaughtTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleTv = titleTv;
  }

  @NonNull
  public static TechTaughtTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TechTaughtTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<TechTaughtTitleItemBinding>inflateInternal(inflater, R.layout.skill_academy_tech_taught_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static TechTaughtTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TechTaughtTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TechTaughtTitleItemBinding>inflateInternal(inflater, R.layout.skill_academy_tech_taught_title_item, null, false, component);
  }

  public static TechTaughtTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TechTaughtTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TechTaughtTitleItemBinding) bind(component, view, R.layout.skill_academy_tech_taught_title_item);
  }
}
