/*
 * Gives typed access to the section_title layout and its single titleText view. The inflate
 * overloads create the tree together with its binding, and the bind overloads wrap a tree that is
 * already inflated. Overloads without a component pass DataBindingUtil's default to the deprecated
 * ones. Those reach inflateInternal or the inherited bind with R.layout.section_title.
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

public abstract class SectionTitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  protected SectionTitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once here from the slot that the subclass mapped for the title_text id.
    this.titleText = titleText;
  }

  @NonNull
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the tree is added to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<SectionTitleBinding>inflateInternal(inflater, R.layout.section_title, root, attachToRoot, component);
  }

  @NonNull
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Gives a detached result, which the caller attaches itself.
    return ViewDataBinding.<SectionTitleBinding>inflateInternal(inflater, R.layout.section_title, null, false, component);
  }

  public static SectionTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SectionTitleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes a view inflated from section_title.
    return (SectionTitleBinding) bind(component, view, R.layout.section_title);
  }
}
