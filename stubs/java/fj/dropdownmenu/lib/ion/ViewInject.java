/*
 * Stand-in for the dropdown menu library (fj.dropdownmenu.lib), which Maven does not serve:
 * marks a field that ViewUtils.injectViews fills with the view of this id.
 */
package fj.dropdownmenu.lib.ion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ViewInject {
    int value();
}
