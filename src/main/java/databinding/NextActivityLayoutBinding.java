/*
 * Exposes the nine id-bearing views of next_activity_layout, four MaterialButtons and five
 * TextViews, as typed fields, and offers factories that inflate the layout or wrap a view already
 * inflated from it. The class is abstract, so each instance is a subclass that fills the fields
 * through the protected constructor.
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
import com.google.android.material.button.MaterialButton;

public abstract class NextActivityLayoutBinding extends ViewDataBinding {
  /**
   * nextActivityBtn and nextActivityButton are two separate views, as are sectionNameText and
   * sectionNameTv; setting one of a pair does not touch the other.
   */
  @NonNull
  public final MaterialButton nextActivityBtn;

  @NonNull
  public final MaterialButton nextActivityButton;

  @NonNull
  public final TextView nextActivityText;

  @NonNull
  public final TextView nextActivityTv;

  @NonNull
  public final MaterialButton scheduleButton;

  @NonNull
  public final TextView sectionNameText;

  @NonNull
  public final TextView sectionNameTv;

  @NonNull
  public final MaterialButton viewScheduleBtn;

  /**
   * Declared with the full android.widget.TextView name, the same type as the imported TextView.
   */
  @NonNull
  public final android.widget.TextView secondaryAction;

  /**
   * The four MaterialButton and five TextView arguments share types, so swapping two of a kind
   * still compiles; callers must pass them in exactly this order.
   */
  protected NextActivityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton nextActivityBtn, MaterialButton nextActivityButton, TextView nextActivityText, TextView nextActivityTv, MaterialButton scheduleButton, TextView sectionNameText, TextView sectionNameTv, MaterialButton viewScheduleBtn, android.widget.TextView secondaryAction) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextActivityBtn = nextActivityBtn;
    this.nextActivityButton = nextActivityButton;
    this.nextActivityText = nextActivityText;
    this.nextActivityTv = nextActivityTv;
    this.scheduleButton = scheduleButton;
    this.sectionNameText = sectionNameText;
    this.sectionNameTv = sectionNameTv;
    this.viewScheduleBtn = viewScheduleBtn;
    this.secondaryAction = secondaryAction;
  }

  @NonNull
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<NextActivityLayoutBinding>inflateInternal(inflater, R.layout.next_activity_layout, root, attachToRoot, component);
  }

  @NonNull
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextActivityLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and attachToRoot false leave the inflated view detached.
    return ViewDataBinding.<NextActivityLayoutBinding>inflateInternal(inflater, R.layout.next_activity_layout, null, false, component);
  }

  public static NextActivityLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextActivityLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the general binding chosen by the next_activity_layout id to this type.
    return (NextActivityLayoutBinding) bind(component, view, R.layout.next_activity_layout);
  }
}
