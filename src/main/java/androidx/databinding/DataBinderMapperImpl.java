/*
 * Merges mapper lookups for layout bindings, starting from the single app mapper that the
 * constructor registers.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name (the data binding compiler writes it for each app): the app's own
 * mapper, com.ixravel.DataBinderMapperImpl, with the library mappers that one names.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ixravel.DataBinderMapperImpl());
    }
}
