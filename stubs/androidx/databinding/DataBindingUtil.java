package androidx.databinding;

import android.app.Activity;
import android.view.ViewGroup;

import com.mingle.twine.databinding.DataBinderMapperImpl;

/**
 * Stand-in for androidx.databinding's DataBindingUtil, whose runtime is not served: only the call
 * that the app makes. The bindings come from the app's DataBinderMapperImpl.
 */
public class DataBindingUtil {

  @SuppressWarnings("unchecked")
  public static <T> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.findViewById(android.R.id.content);
    // Only the first child of the content view is bound here, while the library also binds layouts
    // that add several children.
    return (T) DataBinderMapperImpl.getDataBinder(content.getChildAt(0), layoutId);
  }
}
