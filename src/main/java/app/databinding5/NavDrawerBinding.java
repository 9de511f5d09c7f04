/*
 * Exposes the drawer screen's DrawerLayout, NavigationView and header RelativeLayout, plus two
 * included layouts held as their own bindings: a DashboardBinding for the content and a
 * ContentToolbarBinding. Callers reach included views through those nested bindings, for example
 * contentLayout.toolbar, rather than through fields declared here.
 */
package app.databinding5;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

public abstract class NavDrawerBinding extends androidx.databinding.ViewDataBinding {

    // views
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final NavigationView navigationView;
    // included layouts
    @NonNull
    public final app.databinding5.DashboardBinding contentLayout;
    @NonNull
    public final app.databinding5.ContentToolbarBinding toolbarBinding;

    /**
     * The included bindings arrive already built, and this class only stores them. Because
     * contentLayout and toolbarBinding have different types, Java catches a swap of those two
     * arguments.
     */
    protected NavDrawerBinding(Object component, View rootView, int numViews,
                               DashboardBinding contentLayout,
                               DrawerLayout drawerLayout,
                               ContentToolbarBinding toolbarBinding,
                               NavigationView navigationView,
                               RelativeLayout headerLayout) {
        super(component, rootView, numViews);
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.toolbarBinding = toolbarBinding;
        this.navigationView = navigationView;
        this.headerLayout = headerLayout;
    }
}
