/*
 * Gives typed access to the layout_all_practice_groups_fragment layout: a ComposeView, a
 * RecyclerView and the binding of an included toolbar layout. The static factories either inflate
 * the layout or wrap a view already inflated from it. Non-deprecated overloads add the default
 * binding component and forward to the deprecated ones, which call the library with the fixed
 * layout id. The concrete subclass built by the library passes the three references to the
 * protected constructor, which only stores them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;

public abstract class LayoutAllPracticeGroupsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A nested binding rather than a view, so the toolbar's own views are reached through this
   * object's fields.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Fields are assigned once here and never reassigned, since they are final.
   */
  protected LayoutAllPracticeGroupsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView composeView, RecyclerView recyclerView, ToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static LayoutAllPracticeGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllPracticeGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing attachToRoot true adds the inflated layout to root; the returned binding still
    // refers to the layout's own root view.
    return ViewDataBinding.<LayoutAllPracticeGroupsFragmentBinding>inflateInternal(inflater, R.layout.layout_all_practice_groups_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutAllPracticeGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAllPracticeGroupsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the caller must place the returned root into a container.
    return ViewDataBinding.<LayoutAllPracticeGroupsFragmentBinding>inflateInternal(inflater, R.layout.layout_all_practice_groups_fragment, null, false, component);
  }

  public static LayoutAllPracticeGroupsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAllPracticeGroupsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this fragment layout.
    return (LayoutAllPracticeGroupsFragmentBinding) bind(component, view, R.layout.layout_all_practice_groups_fragment);
  }
}
