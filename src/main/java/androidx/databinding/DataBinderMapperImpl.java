package androidx.databinding;

/**
 * The app's mapper, in the form the data-binding compiler writes it: {@link DataBindingUtil} builds
 * it and reaches every module's layouts through the avatar module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  /**
   * Package-private, so only code in androidx.databinding can create it.
   */
  DataBinderMapperImpl() {
    addMapper(new com.dratevio.model_avatar_ui.DataBinderMapperImpl());
  }
}
