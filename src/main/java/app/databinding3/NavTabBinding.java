/*
 * Exposes the views of the item_nav_tab_view layout (an info ImageView and TextView, a TabLayout
 * and a RecyclerView) together with a nested TotalScoreContainerBinding. The static inflate and
 * bind methods all end in base-class calls keyed by that layout id. Those calls construct the
 * concrete subclass, which feeds these references to the protected constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.dornerio.tbapp.R;
import com.google.android.material.tabs.TabLayout;

public abstract class NavTabBinding extends ViewDataBinding {
  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Unlike the other fields, this holds a binding object, not a View; its root and its own view
   * fields are reached through it.
   */
  @NonNull
  public final TotalScoreContainerBinding totalScoreContainer;

  /**
   * Typed as a RecyclerView, so only RecyclerView methods are available on it without a cast.
   */
  @NonNull
  public final RecyclerView viewPager;

  protected NavTabBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView infoIv, TextView infoTv, TabLayout tabLayout, TotalScoreContainerBinding totalScoreContainer, RecyclerView viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIv = infoIv;
    this.infoTv = infoTv;
    this.tabLayout = tabLayout;
    this.totalScoreContainer = totalScoreContainer;
    this.viewPager = viewPager;
  }

  @NonNull
  public static NavTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passes the caller's parent and attach flag through unchanged.
    return ViewDataBinding.<NavTabBinding>inflateInternal(inflater, R.layout.item_nav_tab_view, root, attachToRoot, component);
  }

  @NonNull
  public static NavTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NavTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent and attachToRoot false, the caller receives a detached root.
    return ViewDataBinding.<NavTabBinding>inflateInternal(inflater, R.layout.item_nav_tab_view, null, false, component);
  }

  public static NavTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NavTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (NavTabBinding) bind(component, view, R.layout.item_nav_tab_view);
  }
}
