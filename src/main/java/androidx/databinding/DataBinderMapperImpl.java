package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by this name: it merges the app's own mapper
 * (and, through its dependencies, the base adapters' mapper).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new software.valneno.fietskluis.DataBinderMapperImpl());
    }
}
