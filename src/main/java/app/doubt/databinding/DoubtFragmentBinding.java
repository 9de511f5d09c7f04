/*
 * Gives typed access to the views of the doubt_fragment layout: an add-answer button, the binding
 * of an included app bar and a RecyclerView. It also offers static ways to either inflate that
 * layout or attach to a view already inflated from it. Each inflate or bind overload without a
 * component argument forwards to its counterpart with DataBindingUtil's default component. That
 * counterpart hands the doubt_fragment layout id to ViewDataBinding's shared routine. The concrete
 * subclass looks the views up and passes them into the constructor, so the fields are set once and
 * never change.
 */
package app.doubt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class DoubtFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton addAnswerButton;

  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final RecyclerView doubtRv;

  /**
   * Stores views the subclass has already resolved. The local field count goes straight to
   * ViewDataBinding, which sizes its tracking of observed fields from it.
   */
  protected DoubtFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton addAnswerButton, AppBarBinding appBar, RecyclerView doubtRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addAnswerButton = addAnswerButton;
    this.appBar = appBar;
    this.doubtRv = doubtRv;
  }

  @NonNull
  public static DoubtFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false and a non-null root, the root only supplies layout parameters and
    // the new view is not added to it.
    return ViewDataBinding.<DoubtFragmentBinding>inflateInternal(inflater, R.layout.doubt_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DoubtFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DoubtFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the inflated root gets no layout parameters from a container until the
    // caller attaches it.
    return ViewDataBinding.<DoubtFragmentBinding>inflateInternal(inflater, R.layout.doubt_fragment, null, false, component);
  }

  public static DoubtFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DoubtFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from the doubt_fragment layout.
    return (DoubtFragmentBinding) bind(component, view, R.layout.doubt_fragment);
  }
}
