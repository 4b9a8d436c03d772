package androidx.databinding;

/**
 * What the data-binding compiler generates for the app module. It is empty because all binding
 * adapters are static.
 */
public interface DataBindingComponent {
}
