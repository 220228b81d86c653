package androidx.databinding;

/**
 * The binding component interface that the data binding compiler generates into the app; this app's
 * bindings use no instance binding adapters, so it declares nothing.
 */
public interface DataBindingComponent {
}
