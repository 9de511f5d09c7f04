/*
 * Exposes six views of R.layout.new_batch_success_dailog: a close ImageView, an explore
 * MaterialButton, two TextViews, a second ImageView and the root ConstraintLayout. Static
 * factories inflate that layout or bind an existing view. Overloads without a component pass the
 * default component to deprecated versions that call the data binding library with the layout id.
 * The fields are final and are set only by a concrete subclass through the protected constructor.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.dornerio.tbapp.R;
import com.google.android.material.button.MaterialButton;

public abstract class RequestSubmitBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final MaterialButton exploreCourseMb;

  @NonNull
  public final TextView infoText;

  /**
   * A ConstraintLayout held as a named field, separate from the binding's own root view returned
   * by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView requestSubmit;

  @NonNull
  public final ImageView submitIv;

  /**
   * Arguments are positional, and closeIv and submitIv are both ImageViews, as are infoText and
   * requestSubmit both TextViews. Swapping either pair would compile but mislabel the views.
   */
  protected RequestSubmitBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeIv, MaterialButton exploreCourseMb, TextView infoText, ConstraintLayout rootLayout, TextView requestSubmit, ImageView submitIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.exploreCourseMb = exploreCourseMb;
    this.infoText = infoText;
    this.rootLayout = rootLayout;
    this.requestSubmit = requestSubmit;
    this.submitIv = submitIv;
  }

  @NonNull
  public static RequestSubmitBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestSubmitBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot false with a non-null root uses the parent only for layout params.
    return ViewDataBinding.<RequestSubmitBaseBinding>inflateInternal(inflater, R.layout.new_batch_success_dailog, root, attachToRoot, component);
  }

  @NonNull
  public static RequestSubmitBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RequestSubmitBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false give a detached root with no parent layout params.
    return ViewDataBinding.<RequestSubmitBaseBinding>inflateInternal(inflater, R.layout.new_batch_success_dailog, null, false, component);
  }

  public static RequestSubmitBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RequestSubmitBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Succeeds only for a view inflated from new_batch_success_dailog, because the lookup is keyed
    // by that layout id.
    return (RequestSubmitBaseBinding) bind(component, view, R.layout.new_batch_success_dailog);
  }
}
