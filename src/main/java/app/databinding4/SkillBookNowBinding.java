/*
 * Exposes the two named views of R.layout.skill_book_now, a TextView and a MaterialButton, and
 * provides static factories to inflate that layout or bind an existing view. Factories without a
 * component pass the default binding component to deprecated overloads. Those overloads call the
 * data binding library with the layout id, and a concrete subclass fills the final fields.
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
import com.google.android.material.button.MaterialButton;

public abstract class SkillBookNowBinding extends ViewDataBinding {
  @NonNull
  public final TextView bookNowText;

  @NonNull
  public final MaterialButton requestButton;

  /**
   * The two views differ in type, so a call passing them in the wrong order fails to compile
   * instead of mislabelling them.
   */
  protected SkillBookNowBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bookNowText, MaterialButton requestButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bookNowText = bookNowText;
    this.requestButton = requestButton;
  }

  @NonNull
  public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // A non-null root with attachToRoot false only lends layout params.
    return ViewDataBinding.<SkillBookNowBinding>inflateInternal(inflater, R.layout.skill_book_now, root, attachToRoot, component);
  }

  @NonNull
  public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillBookNowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the inflated root detached.
    return ViewDataBinding.<SkillBookNowBinding>inflateInternal(inflater, R.layout.skill_book_now, null, false, component);
  }

  public static SkillBookNowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SkillBookNowBinding bind(@NonNull View view, @Nullable Object component) {
    // Only a view inflated from skill_book_now casts to this type.
    return (SkillBookNowBinding) bind(component, view, R.layout.skill_book_now);
  }
}
