package android.databinding;

/**
 * The component interface the data binding compiler generates for each app. This app has no
 * instance BindingAdapters, so it declares no getters.
 */
public interface DataBindingComponent {
}
