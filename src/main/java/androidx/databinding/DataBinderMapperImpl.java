package androidx.databinding;

/**
 * What the data-binding compiler generates for the app module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.galnera.hlife.DataBinderMapperImpl());
  }
}
