/*
 * Holds typed references to a Compose host, a TabLayout and a ViewPager2 for a tabbed pager
 * layout. Being abstract, it is used through a subclass that resolves the three views and passes
 * them to the protected constructor. That constructor hands the binding component, root and local
 * field count to ViewDataBinding, then stores each view in its field.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("unchecked")
public abstract class TabsPagerBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  protected TabsPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, TabLayout tabLayout, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }
}
