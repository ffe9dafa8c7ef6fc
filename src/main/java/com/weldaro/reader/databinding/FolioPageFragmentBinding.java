/*
 * Inflates or binds the reading page layout and exposes its nine views as final fields, one of
 * which is the root itself. Both inflate overloads end in bind. bind looks up the required
 * children in a fixed order and builds a binding only when every lookup succeeds. Otherwise it
 * throws a NullPointerException naming the first view it could not find, so any binding it returns
 * has no null fields.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;
import com.weldaro.reader.view.FolioWebView;
import com.weldaro.reader.view.LoadingView;
import com.weldaro.reader.view.VerticalSeekBar;
import com.weldaro.reader.view.WebViewPager;

public final class FolioPageFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as the public folioPageFragment field, because
     * bind passes the one root view into both parameters.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout folioPageFragment;

    public final FolioWebView folioWebView;

    public final LinearLayout indicatorLayout;

    public final LoadingView loadingView;

    public final TextView minutesLeft;

    public final TextView pagesLeft;

    public final VerticalSeekBar scrollSeekbar;

    public final FrameLayout webViewLayout;

    public final WebViewPager webViewPager;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private FolioPageFragmentBinding(RelativeLayout rootView, RelativeLayout folioPageFragment, FolioWebView folioWebView,
            LinearLayout indicatorLayout, LoadingView loadingView, TextView minutesLeft, TextView pagesLeft,
            VerticalSeekBar scrollSeekbar, FrameLayout webViewLayout, WebViewPager webViewPager) {
        this.rootView = rootView;
        this.folioPageFragment = folioPageFragment;
        this.folioWebView = folioWebView;
        this.indicatorLayout = indicatorLayout;
        this.loadingView = loadingView;
        this.minutesLeft = minutesLeft;
        this.pagesLeft = pagesLeft;
        this.scrollSeekbar = scrollSeekbar;
        this.webViewLayout = webViewLayout;
        this.webViewPager = webViewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment by delegating to the three-argument overload.
     */
    public static FolioPageFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always called with attachToRoot false, so it returns the layout's own root
     * rather than the parent. That root is what bind needs. Attaching is done by hand afterwards,
     * and attachToParent true with a null parent throws a NullPointerException at addView.
     */
    public static FolioPageFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folio_page_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FolioPageFragmentBinding bind(View rootView) {
        // Holds the ID of the lookup currently being tried. When a lookup returns null, control
        // falls out of the nested ifs with id unchanged, and the error message names that view.
        int id;
        // The root is not looked up; it is cast directly, so a root of any other type fails here
        // with a ClassCastException.
        RelativeLayout folioPageFragment = (RelativeLayout) rootView;
        id = R.id.folioWebView;
        // Example: if folioWebView is found but indicatorLayout is not, id already equals
        // R.id.indicatorLayout when control reaches the throw, so the message names
        // indicatorLayout.
        FolioWebView folioWebView = ViewBindings.findChildViewById(rootView, id);
        if (folioWebView != null) {
            id = R.id.indicatorLayout;
            LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (indicatorLayout != null) {
                id = R.id.loadingView;
                LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
                if (loadingView != null) {
                    id = R.id.minutesLeft;
                    TextView minutesLeft = ViewBindings.findChildViewById(rootView, id);
                    if (minutesLeft != null) {
                        id = R.id.pagesLeft;
                        TextView pagesLeft = ViewBindings.findChildViewById(rootView, id);
                        if (pagesLeft != null) {
                            id = R.id.scrollSeekbar;
                            VerticalSeekBar scrollSeekbar = ViewBindings.findChildViewById(rootView, id);
                            if (scrollSeekbar != null) {
                                id = R.id.webViewLayout;
                                FrameLayout webViewLayout = ViewBindings.findChildViewById(rootView, id);
                                if (webViewLayout != null) {
                                    id = R.id.webViewPager;
                                    WebViewPager webViewPager = ViewBindings.findChildViewById(rootView, id);
                                    if (webViewPager != null) {
                                        // Reached only after all eight child lookups returned
                                        // non-null views.
                                        return new FolioPageFragmentBinding((RelativeLayout) rootView, folioPageFragment, folioWebView, indicatorLayout, loadingView, minutesLeft, pagesLeft, scrollSeekbar, webViewLayout, webViewPager);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The numeric ID is turned into its resource
        // name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
