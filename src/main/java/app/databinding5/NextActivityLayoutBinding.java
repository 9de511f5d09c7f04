/*
 * Exposes the four named views of the next-activity layout and the static entry points that
 * inflate or bind it against R.layout.next_activity_layout_databinding5. The short overloads
 * forward to the deprecated ones with DataBindingUtil's default component, and those call into
 * ViewDataBinding with that layout id. Whatever subclass is built fills these final fields through
 * the protected constructor.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class NextActivityLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout nextActivityContainer;

  @NonNull
  public final TextView nextActivityText;

  @NonNull
  public final MaterialButton scheduleButton;

  @NonNull
  public final TextView sectionNameText;

  /**
   * Subclasses pass views in the order container, text, schedule button, section name; swapping
   * the two TextViews would compile but wire the wrong view.
   */
  protected NextActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout nextActivityContainer, TextView nextActivityText, MaterialButton scheduleButton, TextView sectionNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextActivityContainer = nextActivityContainer;
    this.nextActivityText = nextActivityText;
    this.scheduleButton = scheduleButton;
    this.sectionNameText = sectionNameText;
  }

  /**
   * When attachToRoot is true the inflated view is added to root; when false root only supplies
   * layout params, following LayoutInflater's rules.
   */
  @NonNull
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NextActivityLayoutBinding>inflateInternal(inflater, R.layout.next_activity_layout_databinding5, root, attachToRoot, component);
  }

  @NonNull
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<NextActivityLayoutBinding>inflateInternal(inflater, R.layout.next_activity_layout_databinding5, null, false, component);
  }

  /**
   * Use on a view already inflated from this layout, for example one found inside a parent; the
   * default component is supplied here.
   */
  public static NextActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (NextActivityLayoutBinding) bind(component, view, R.layout.next_activity_layout_databinding5);
  }
}
