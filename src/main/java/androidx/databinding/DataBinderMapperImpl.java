package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: merges the app's mapper (which collects the modules'
 * mappers) and the tb_super feature's mapper, which is loaded by name when a layout is not found.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dornerio.tbapp.DataBinderMapperImpl());
    addMapper("com.dornerio.tbapp.tb_super");
  }
}
