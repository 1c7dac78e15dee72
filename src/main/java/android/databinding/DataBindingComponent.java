package android.databinding;

/**
 * The component that DataBindingUtil hands to every binding. The app has no binding adapters of
 * its own, so it declares nothing.
 */
public interface DataBindingComponent {
}
