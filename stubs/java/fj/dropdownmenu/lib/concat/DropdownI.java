/*
 * Stand-in for the dropdown menu library (fj.dropdownmenu.lib), which Maven does not serve:
 * the listeners of a dropdown column.
 */
package fj.dropdownmenu.lib.concat;

import fj.dropdownmenu.lib.pojo.DropdownItemObject;

public interface DropdownI {

    /** Told which row of a single-choice column was picked. */
    interface SingleRow {
        void onSingleChanged(DropdownItemObject itemObject);
    }
}
