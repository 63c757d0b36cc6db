/*
 * Registers the app's own mapper when constructed, so the merged mapper asks it about every
 * layout.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil creates, normally written by the data-binding generator: it hands
 * the app's data-binding layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorsavio.stormhtsystem.DataBinderMapperImpl());
    }
}
