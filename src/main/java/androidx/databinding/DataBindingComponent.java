package androidx.databinding;

/**
 * The component that the data-binding compiler generates for the app. The app's layouts use no
 * binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
