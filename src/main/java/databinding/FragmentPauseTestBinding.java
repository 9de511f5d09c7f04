/*
 * Wraps the views of the fragment_pause_test layout: a message TextView and two action views,
 * cancelMb and proceedMb, which are held as plain View. Instances come from the inflate overloads,
 * which create a new tree, or the bind overloads, which adopt an existing root. The component-free
 * overloads forward the default component to the deprecated ones, which call ViewDataBinding with
 * R.layout.fragment_pause_test. A concrete subclass fills the three final fields once, through the
 * protected constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;

public abstract class FragmentPauseTestBinding extends ViewDataBinding {
  /**
   * Declared as View, not as a button type, so setting click listeners works directly, but
   * button-specific calls need a cast.
   */
  @NonNull
  public final View cancelMb;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final View proceedMb;

  /**
   * The two View parameters can be swapped without any type error, so subclasses must keep cancel
   * before proceed.
   */
  protected FragmentPauseTestBinding(Object _bindingComponent, View _root, int _localFieldCount, View cancelMb, TextView dialogMessage, View proceedMb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelMb = cancelMb;
    this.dialogMessage = dialogMessage;
    this.proceedMb = proceedMb;
  }

  @NonNull
  public static FragmentPauseTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPauseTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return ViewDataBinding.<FragmentPauseTestBinding>inflateInternal(inflater, R.layout.fragment_pause_test, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPauseTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPauseTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, leaving attachment to the caller.
    return ViewDataBinding.<FragmentPauseTestBinding>inflateInternal(inflater, R.layout.fragment_pause_test, null, false, component);
  }

  public static FragmentPauseTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPauseTestBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is keyed by the pause-test layout id, and the result is narrowed by the cast.
    return (FragmentPauseTestBinding) bind(component, view, R.layout.fragment_pause_test);
  }
}
