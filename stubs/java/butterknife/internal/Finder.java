/*
 * Stand-in for butterknife.internal.Finder, which ButterKnife 8.8.1 (served) no longer has but
 * the older generated *_ViewBinding(target, Finder, source) constructors call: finds a view by id
 * in the source (a View, an Activity or a Dialog) and checks its type.
 */
package butterknife.internal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

public enum Finder {
    VIEW {
        @Override
        public View findOptionalView(Object source, int id) {
            return ((View) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return ((View) source).getContext();
        }
    },
    ACTIVITY {
        @Override
        public View findOptionalView(Object source, int id) {
            return ((Activity) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return (Activity) source;
        }
    },
    DIALOG {
        @Override
        public View findOptionalView(Object source, int id) {
            return ((Dialog) source).findViewById(id);
        }

        @Override
        public Context getContext(Object source) {
            return ((Dialog) source).getContext();
        }
    };

    public abstract View findOptionalView(Object source, int id);

    public abstract Context getContext(Object source);

    /** The view with this id; throws naming the binding (who) when there is none. */
    public View findRequiredView(Object source, int id, String who) {
        View view = findOptionalView(source, id);
        if (view != null) {
            return view;
        }
        throw new IllegalStateException("No view " + resourceName(source, id) + " (" + id + ") to bind " + who);
    }

    public <T> T findRequiredViewAsType(Object source, int id, String who, Class<T> cls) {
        return castView(findRequiredView(source, id, who), id, who, cls);
    }

    public <T> T castView(View view, int id, String who, Class<T> cls) {
        try {
            return cls.cast(view);
        } catch (ClassCastException e) {
            throw new IllegalStateException("View " + view.getResources().getResourceEntryName(id) + " (" + id
                    + ") bound to " + who + " is not a " + cls.getName(), e);
        }
    }

    private String resourceName(Object source, int id) {
        return getContext(source).getResources().getResourceEntryName(id);
    }
}
