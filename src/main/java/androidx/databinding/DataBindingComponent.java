package androidx.databinding;

/**
 * The app's data-binding component, which the data-binding build step would generate. No binding
 * adapter in the app is an instance method, so it has no members.
 */
public interface DataBindingComponent {
}
