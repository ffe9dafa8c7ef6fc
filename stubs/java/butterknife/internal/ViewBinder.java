/*
 * Stand-in for butterknife.internal.ViewBinder, which ButterKnife 8.8.1 (served) no longer has
 * but the older generated *_ViewBinder classes implement: binds the views of target found in
 * source through finder.
 */
package butterknife.internal;

import butterknife.Unbinder;

public interface ViewBinder<T> {
    Unbinder bind(Finder finder, T target, Object source);
}
