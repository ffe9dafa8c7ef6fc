/*
 * Stand-in for the dropdown menu library (fj.dropdownmenu.lib), which Maven does not serve:
 * ties the dropdown columns of a screen to its mask view. While a column is open the mask is
 * shown; a tap on the mask closes the column.
 */
package fj.dropdownmenu.lib.utils;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import fj.dropdownmenu.lib.view.DropdownColumnView;

public class DropdownUtils {

    private static WeakReference<View> maskRef = new WeakReference<>(null);
    private static WeakReference<DropdownColumnView> openColumnRef = new WeakReference<>(null);

    public static void init(Activity activity, View mask) {
        maskRef = new WeakReference<>(mask);
        openColumnRef = new WeakReference<>(null);
        mask.setVisibility(View.GONE);
        mask.setOnClickListener(v -> hide());
    }

    /** Opens column, closing any other open one. */
    public static void show(DropdownColumnView column) {
        DropdownColumnView open = openColumnRef.get();
        if (open != null && open != column) {
            open.close();
        }
        openColumnRef = new WeakReference<>(column);
        column.open();
        View mask = maskRef.get();
        if (mask != null) {
            mask.setVisibility(View.VISIBLE);
        }
    }

    /** Closes the open column. */
    public static void hide() {
        DropdownColumnView open = openColumnRef.get();
        if (open != null) {
            open.close();
        }
        openColumnRef = new WeakReference<>(null);
        View mask = maskRef.get();
        if (mask != null) {
            mask.setVisibility(View.GONE);
        }
    }
}
