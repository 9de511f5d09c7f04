/*
 * Gives typed access to the accuracy and speed text views and to the next-activity and retry
 * buttons of the draro_to_layout layout. DraroToLayoutBindingImpl supplies these views from the
 * inflated hierarchy. Callers get an instance from inflate or bind, and both pass this layout id
 * to the data binding library, which creates the concrete binding.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class DraroToLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView accuracyText;

  @NonNull
  public final MaterialButton nextActivityButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextView speedText;

  /**
   * The parameter order must match the order in which the subclass passes its slots: accuracyText,
   * nextActivityButton, retryButton, speedText. Two parameters of the same type that are swapped
   * would still compile but would put the wrong view into the field.
   */
  protected DraroToLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView accuracyText, MaterialButton nextActivityButton, MaterialButton retryButton, TextView speedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accuracyText = accuracyText;
    this.nextActivityButton = nextActivityButton;
    this.retryButton = retryButton;
    this.speedText = speedText;
  }

  @NonNull
  public static DraroToLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraroToLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The single layout id used by every inflate path of this class.
    return ViewDataBinding.<DraroToLayoutBinding>inflateInternal(inflater, R.layout.draro_to_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DraroToLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DraroToLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to resolve the root's layout params against.
    return ViewDataBinding.<DraroToLayoutBinding>inflateInternal(inflater, R.layout.draro_to_layout, null, false, component);
  }

  public static DraroToLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DraroToLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to build the concrete binding for an existing view, and the
    // cast narrows it to this type.
    return (DraroToLayoutBinding) bind(component, view, R.layout.draro_to_layout);
  }
}
