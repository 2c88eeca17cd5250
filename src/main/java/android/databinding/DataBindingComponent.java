package android.databinding;

/**
 * The component every generated binding receives. No binding calls a member of it: all binding
 * adapters of this app are static.
 */
public interface DataBindingComponent {
}
