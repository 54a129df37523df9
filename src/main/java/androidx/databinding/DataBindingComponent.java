// Hand-written in place of the interface the data binding compiler makes for each app: it would carry
// getters for instance binding adapters, and these layouts use none.
package androidx.databinding;

public interface DataBindingComponent {
}
