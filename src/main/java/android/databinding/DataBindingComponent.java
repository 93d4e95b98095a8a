package android.databinding;

/**
 * The binding-adapter component that generated bindings take; this app declares no adapters.
 */
public interface DataBindingComponent {
}
