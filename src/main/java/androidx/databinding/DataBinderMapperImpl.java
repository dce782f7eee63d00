/*
 * Builds the app-wide mapper by adding two module mappers, and DataBindingUtil then asks the
 * merged set for each layout's binding.
 */
package androidx.databinding;

/**
 * The app's data-binding mapper, which the data-binding build step would generate; DataBindingUtil
 * loads it by this name. It joins the module mappers (each brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.evdezo.base_module.DataBinderMapperImpl());
    addMapper(new com.evdezo.wallet.DataBinderMapperImpl());
  }
}
