// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
// generates into the app (the compiler does not run here): registers the app's own mapper,
// cmt.chinaway.com.lite.DataBinderMapper, with the one DataBindingUtil uses.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cmt.chinaway.com.lite.DataBinderMapper());
    }
}
