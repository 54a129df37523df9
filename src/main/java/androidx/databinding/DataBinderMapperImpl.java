// Hand-written in place of the app-level mapper the data binding compiler makes; DataBindingUtil
// creates this class by name and asks it, and through it the app's and its modules' mappers.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jallenia.callshow.DataBinderMapperImpl());
  }
}
