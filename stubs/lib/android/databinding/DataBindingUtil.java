// Stands in for the Android data-binding runtime (android.databinding, 3.x): inflates and binds
// layouts through the app's generated mapper (com.norveto.cloudp.DataBinderMapperImpl) and the
// mappers it depends on, and finds the binding of a bound layout's root view.
package android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static final String APP_MAPPER = "com.norveto.cloudp.DataBinderMapperImpl";

    /** The app's mapper and, after it, every mapper it depends on, each once; built on first use. */
    private static class Mappers {
        static final List<DataBinderMapper> ALL = new ArrayList<>();

        static {
            try {
                add((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No data-binding mapper " + APP_MAPPER, e);
            }
        }

        private static void add(DataBinderMapper mapper) {
            for (DataBinderMapper known : ALL) {
                if (known.getClass() == mapper.getClass()) {
                    return;
                }
            }
            ALL.add(mapper);
            for (DataBinderMapper dependency : mapper.collectDependencies()) {
                add(dependency);
            }
        }
    }

    private DataBindingUtil() {
    }

    /** The app sets no default component: its binding adapters are static. */
    public static DataBindingComponent getDefaultComponent() {
        return null;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, getDefaultComponent());
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, DataBindingComponent bindingComponent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (parent != null && attachToParent) {
            // Binds only the last added child; the library binds all the children a merge layout
            // adds together.
            view = parent.getChildAt(parent.getChildCount() - 1); // inflate returned the parent
        }
        return bind(bindingComponent, view, layoutId);
    }

    /** The binding of root, a bound layout's root view inflated without one; made from its tag. */
    public static <T extends ViewDataBinding> T bind(View root) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? getLayoutId((String) tag) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(getDefaultComponent(), root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root, int layoutId) {
        for (DataBinderMapper mapper : Mappers.ALL) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /** The binding whose root is view, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        return (T) view.getTag(com.android.databinding.library.baseAdapters.R.id.dataBinding);
    }

    /** The name of a BR id, or null. */
    public static String convertBrIdToString(int id) {
        for (DataBinderMapper mapper : Mappers.ALL) {
            String name = mapper.convertBrIdToString(id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    private static int getLayoutId(String tag) {
        for (DataBinderMapper mapper : Mappers.ALL) {
            int layoutId = mapper.getLayoutId(tag);
            if (layoutId != 0) {
                return layoutId;
            }
        }
        return 0;
    }
}
