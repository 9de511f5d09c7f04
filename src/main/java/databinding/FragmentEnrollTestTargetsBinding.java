/*
 * Exposes three views of the fragment_enroll_test_targets layout (a TextView, a close ImageView
 * and a RecyclerView), plus static inflate and bind factories. Each factory forwards
 * R.layout.fragment_enroll_test_targets to ViewDataBinding. The one-component-less overloads use
 * DataBindingUtil.getDefaultComponent(), and the overloads that take a component are marked
 * deprecated.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class FragmentEnrollTestTargetsBinding extends ViewDataBinding {
  @NonNull
  public final TextView attemptedTestTv;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final RecyclerView testSeriesRv;

  /**
   * A subclass must pass the views in the order TextView, ImageView, RecyclerView; each is stored
   * unchanged.
   */
  protected FragmentEnrollTestTargetsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView attemptedTestTv, ImageView closeIv, RecyclerView testSeriesRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attemptedTestTv = attemptedTestTv;
    this.closeIv = closeIv;
    this.testSeriesRv = testSeriesRv;
  }

  /**
   * With attachToRoot false, root is used only for layout parameters and may be null.
   */
  @NonNull
  public static FragmentEnrollTestTargetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with an explicit component, which may be null.
   */
  @NonNull
  @Deprecated
  public static FragmentEnrollTestTargetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEnrollTestTargetsBinding>inflateInternal(inflater, R.layout.fragment_enroll_test_targets, root, attachToRoot, component);
  }

  /**
   * Parentless inflation, through the two-argument overload below.
   */
  @NonNull
  public static FragmentEnrollTestTargetsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnrollTestTargetsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentEnrollTestTargetsBinding>inflateInternal(inflater, R.layout.fragment_enroll_test_targets, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating one; the result is not annotated non-null.
   */
  public static FragmentEnrollTestTargetsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnrollTestTargetsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the inherited bind result to this binding type.
    return (FragmentEnrollTestTargetsBinding) bind(component, view, R.layout.fragment_enroll_test_targets);
  }
}
