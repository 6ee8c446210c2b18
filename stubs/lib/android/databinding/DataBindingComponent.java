// Stands in for the Android data-binding runtime (android.databinding, 3.x): the component
// interface handed to bindings. The app's binding adapters are static, so it names no getters.
package android.databinding;

public interface DataBindingComponent {
}
