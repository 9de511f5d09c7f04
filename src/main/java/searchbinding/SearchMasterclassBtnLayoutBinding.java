/*
 * Declares the typed binding for search_masterclass_btn_layout. It exposes the MaterialButton
 * searchMasterclassBtn and a plain View named searchMasterclassBtnLi. The inflate overloads
 * without a component supply DataBindingUtil's default component and forward to the component
 * overloads. Those overloads call ViewDataBinding.inflateInternal with this layout id. bind wraps
 * a view already inflated from this layout. The constructor receives both views from a subclass
 * and stores them in final fields.
 */
package searchbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class SearchMasterclassBtnLayoutBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton searchMasterclassBtn;

  @NonNull
  public final View searchMasterclassBtnLi;

  /**
   * Arguments are matched by position. A subclass must pass the button first and the plain view
   * second.
   */
  protected SearchMasterclassBtnLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton searchMasterclassBtn, View searchMasterclassBtnLi) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchMasterclassBtn = searchMasterclassBtn;
    this.searchMasterclassBtnLi = searchMasterclassBtnLi;
  }

  @NonNull
  public static SearchMasterclassBtnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and forwards to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMasterclassBtnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates search_masterclass_btn_layout under root, attaching only when attachToRoot is true.
    return ViewDataBinding.<SearchMasterclassBtnLayoutBinding>inflateInternal(inflater, R.layout.search_masterclass_btn_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchMasterclassBtnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchMasterclassBtnLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false attachToRoot return a detached root that the caller places itself.
    return ViewDataBinding.<SearchMasterclassBtnLayoutBinding>inflateInternal(inflater, R.layout.search_masterclass_btn_layout, null, false, component);
  }

  public static SearchMasterclassBtnLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchMasterclassBtnLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for this layout id on the view, then narrows it to this type.
    return (SearchMasterclassBtnLayoutBinding) bind(component, view, R.layout.search_masterclass_btn_layout);
  }
}
