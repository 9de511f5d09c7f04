/*
 * Abstract base that holds the views of the API list sheet as public final fields set in the
 * constructor. It also offers static bind methods that return the binding for a view already
 * inflated from the sheet_api_list layout.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dornerio.tbapp.login.R;

public abstract class SheetApiListBindingBase extends ViewDataBinding {

  @NonNull
  public final RecyclerView apiRecyclerView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView topLine;

  @NonNull
  public final View separatorView;

  /**
   * Views are matched by position; the subclass passes slot 4 first and slot 3 last.
   */
  protected SheetApiListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView apiRecyclerView, ConstraintLayout mainLayout, LinearLayout rootLayout,
      ImageView topLine, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiRecyclerView = apiRecyclerView;
    this.mainLayout = mainLayout;
    this.rootLayout = rootLayout;
    this.topLine = topLine;
    this.separatorView = separatorView;
  }

  public static SheetApiListBindingBase bind(@NonNull View view) {
    // Uses the default binding component that DataBindingUtil holds.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SheetApiListBindingBase bind(@NonNull View view, Object component) {
    // Binds against the sheet_api_list layout id. The cast throws ClassCastException if the result
    // is not a SheetApiListBindingBase.
    return (SheetApiListBindingBase) ViewDataBinding.bind(component, view, R.layout.sheet_api_list);
  }
}
