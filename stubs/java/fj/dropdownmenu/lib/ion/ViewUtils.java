/*
 * Stand-in for the dropdown menu library (fj.dropdownmenu.lib), which Maven does not serve:
 * fills the activity's @ViewInject fields with the views of their ids.
 */
package fj.dropdownmenu.lib.ion;

import android.app.Activity;
import android.view.View;

import java.lang.reflect.Field;

public class ViewUtils {

    /**
     * Sets every @ViewInject field declared by the activity's class. The mask view is the one
     * given to DropdownUtils.init; it needs no injection itself.
     */
    public static void injectViews(Activity activity, View mask) {
        for (Field field : activity.getClass().getDeclaredFields()) {
            ViewInject inject = field.getAnnotation(ViewInject.class);
            if (inject == null) {
                continue;
            }
            try {
                field.setAccessible(true);
                field.set(activity, activity.findViewById(inject.value()));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("cannot inject " + field.getName(), e);
            }
        }
    }
}
