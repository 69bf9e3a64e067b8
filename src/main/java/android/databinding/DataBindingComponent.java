package android.databinding;

/**
 * The component the data binding runtime hands to every binding; it gives the bindings the
 * instance BindingAdapters they call (getBindingAdapters() for the pre-call bindings).
 */
public interface DataBindingComponent {
    com.solvanor.android.app.precall.utils.BindingAdapters getBindingAdapters();
}
