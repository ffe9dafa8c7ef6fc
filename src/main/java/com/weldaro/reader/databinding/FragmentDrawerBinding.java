/*
 * Binds the drawer layout: a ConstraintLayout root holding a book card, two image views, five text
 * views, four plain views, a TabLayout and a ViewPager. bind runs fourteen child lookups in a
 * fixed order, each nested inside the previous success, and builds the binding only when all
 * fourteen succeed. Most lookups pass their ID inline instead of through id. The ID to report is
 * written in the else branches on the way out, so the NullPointerException still names the first
 * missing view. layout_2 is not looked up; it is the root cast to ConstraintLayout.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.weldaro.reader.R;

public final class FragmentDrawerBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is the same object as layout_2.
     */
    private final ConstraintLayout rootView;

    public final CardView cvBook;

    public final AppCompatImageView ivAi;

    public final AppCompatImageView ivBook;

    /**
     * Refers to the same view as the private root, because bind casts the root into this field
     * instead of searching for a child.
     */
    public final ConstraintLayout layout_2;

    public final TabLayout tl;

    public final AppCompatTextView tvBookAuthor;

    public final AppCompatTextView tvBookName;

    public final AppCompatTextView tvBookPlaceHolder;

    public final AppCompatTextView tvReadTime;

    public final AppCompatTextView tvReadTimeS;

    public final View vAi;

    public final View vLine1;

    public final View vLine2;

    public final View vLine3;

    public final ViewPager vp;

    /**
     * Private, so every instance comes from bind with all fifteen view arguments already checked
     * as non-null.
     */
    private FragmentDrawerBinding(ConstraintLayout rootView, CardView cvBook, AppCompatImageView ivAi,
            AppCompatImageView ivBook, ConstraintLayout layout_2, TabLayout tl, AppCompatTextView tvBookAuthor,
            AppCompatTextView tvBookName, AppCompatTextView tvBookPlaceHolder, AppCompatTextView tvReadTime,
            AppCompatTextView tvReadTimeS, View vAi, View vLine1, View vLine2, View vLine3, ViewPager vp) {
        this.rootView = rootView;
        this.cvBook = cvBook;
        this.ivAi = ivAi;
        this.ivBook = ivBook;
        this.layout_2 = layout_2;
        this.tl = tl;
        this.tvBookAuthor = tvBookAuthor;
        this.tvBookName = tvBookName;
        this.tvBookPlaceHolder = tvBookPlaceHolder;
        this.tvReadTime = tvReadTime;
        this.tvReadTimeS = tvReadTimeS;
        this.vAi = vAi;
        this.vLine1 = vLine1;
        this.vLine2 = vLine2;
        this.vLine3 = vLine3;
        this.vp = vp;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the layout root, and adds it to
     * parent only when attachToParent is true. A null parent with true throws.
     */
    public static FragmentDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDrawerBinding bind(View rootView) {
        // Left unassigned at first. Every path that reaches the throw assigns it, either before
        // the tl lookup or in one of the else branches, which satisfies Java's definite-assignment
        // rule.
        int id;
        CardView cvBook = ViewBindings.findChildViewById(rootView, R.id.cv_book);
        if (cvBook != null) {
            AppCompatImageView ivAi = ViewBindings.findChildViewById(rootView, R.id.iv_ai);
            if (ivAi != null) {
                AppCompatImageView ivBook = ViewBindings.findChildViewById(rootView, R.id.iv_book);
                if (ivBook != null) {
                    // A cast, not a lookup. It runs only after the first three children were
                    // found, and a root that is not a ConstraintLayout throws a ClassCastException
                    // here.
                    ConstraintLayout layout_2 = (ConstraintLayout) rootView;
                    // Unlike the other lookups, tl's ID is stored before the search. Its null case
                    // therefore needs no else branch: control leaves the if with id already equal
                    // to R.id.tl.
                    id = R.id.tl;
                    TabLayout tl = ViewBindings.findChildViewById(rootView, id);
                    if (tl != null) {
                        AppCompatTextView tvBookAuthor = ViewBindings.findChildViewById(rootView, R.id.tv_book_author);
                        if (tvBookAuthor != null) {
                            AppCompatTextView tvBookName = ViewBindings.findChildViewById(rootView, R.id.tv_book_name);
                            if (tvBookName != null) {
                                AppCompatTextView tvBookPlaceHolder = ViewBindings.findChildViewById(rootView, R.id.tv_book_place_holder);
                                if (tvBookPlaceHolder != null) {
                                    AppCompatTextView tvReadTime = ViewBindings.findChildViewById(rootView, R.id.tv_read_time);
                                    if (tvReadTime != null) {
                                        AppCompatTextView tvReadTimeS = ViewBindings.findChildViewById(rootView, R.id.tv_read_time_s);
                                        if (tvReadTimeS != null) {
                                            View vAi = ViewBindings.findChildViewById(rootView, R.id.v_ai);
                                            if (vAi != null) {
                                                View vLine1 = ViewBindings.findChildViewById(rootView, R.id.v_line_1);
                                                if (vLine1 != null) {
                                                    View vLine2 = ViewBindings.findChildViewById(rootView, R.id.v_line_2);
                                                    if (vLine2 != null) {
                                                        View vLine3 = ViewBindings.findChildViewById(rootView, R.id.v_line_3);
                                                        if (vLine3 != null) {
                                                            ViewPager vp = ViewBindings.findChildViewById(rootView, R.id.vp);
                                                            if (vp != null) {
                                                                // Reached only when every one of the fourteen
                                                                // lookups returned a view.
                                                                return new FragmentDrawerBinding((ConstraintLayout) rootView, cvBook, ivAi, ivBook, layout_2, tl, tvBookAuthor, tvBookName, tvBookPlaceHolder, tvReadTime, tvReadTimeS, vAi, vLine1, vLine2, vLine3, vp);
                                                            }
                                                            // Reached only when vp is null, because a non-null
                                                            // vp has already returned.
                                                            id = R.id.vp;
                                                        } else {
                                                            // Each else records the ID of the lookup tested by
                                                            // its own if. Outer branches then fall through
                                                            // without touching id. Example: if v_line_3 is
                                                            // missing, id is set here and passes unchanged down
                                                            // to the throw.
                                                            id = R.id.v_line_3;
                                                        }
                                                    } else {
                                                        id = R.id.v_line_2;
                                                    }
                                                } else {
                                                    id = R.id.v_line_1;
                                                }
                                            } else {
                                                id = R.id.v_ai;
                                            }
                                        } else {
                                            id = R.id.tv_read_time_s;
                                        }
                                    } else {
                                        id = R.id.tv_read_time;
                                    }
                                } else {
                                    id = R.id.tv_book_place_holder;
                                }
                            } else {
                                id = R.id.tv_book_name;
                            }
                        } else {
                            id = R.id.tv_book_author;
                        }
                    }
                } else {
                    // Reached when iv_book is missing after cv_book and iv_ai were found. The cast
                    // and all later lookups are skipped.
                    id = R.id.iv_book;
                }
            } else {
                id = R.id.iv_ai;
            }
        } else {
            // The very first lookup failed, so nothing else is attempted and the message names
            // cv_book.
            id = R.id.cv_book;
        }
        // Converts whichever ID the failing branch stored into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
