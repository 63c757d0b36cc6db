package androidx.databinding;

/**
 * The app's binding component, normally written by the data-binding generator. No layout uses a
 * binding adapter that needs an instance, so it declares nothing.
 */
public interface DataBindingComponent {
}
