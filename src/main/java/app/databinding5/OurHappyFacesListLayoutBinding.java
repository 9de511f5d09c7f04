/*
 * Exposes the single RecyclerView of R.layout.our_happy_faces_list_layout and static helpers to
 * inflate or bind that layout. Helpers without a component pass DataBindingUtil's default to their
 * deprecated twins, which call ViewDataBinding with the layout id. OurHappyFacesListLayoutBinding2
 * is one subclass; it finds the list in the view tree and passes it through the protected
 * constructor to fill the final field.
 */
package app.databinding5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class OurHappyFacesListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is forwarded to ViewDataBinding unchanged; the subclass passes 0 because it
   * observes nothing.
   */
  protected OurHappyFacesListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static OurHappyFacesListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OurHappyFacesListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OurHappyFacesListLayoutBinding>inflateInternal(inflater, R.layout.our_happy_faces_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static OurHappyFacesListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OurHappyFacesListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OurHappyFacesListLayoutBinding>inflateInternal(inflater, R.layout.our_happy_faces_list_layout, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component, instead of creating a new one.
   */
  public static OurHappyFacesListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OurHappyFacesListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (OurHappyFacesListLayoutBinding) bind(component, view, R.layout.our_happy_faces_list_layout);
  }
}
