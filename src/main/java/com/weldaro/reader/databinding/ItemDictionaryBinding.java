/*
 * Binds a dictionary entry layout: a RelativeLayout root holding a speak button and three
 * TextViews. bind resolves the children in order and also stores the root in a public field named
 * rootView. Because of that field, the private root behind getRoot is named rootView_. When a
 * lookup fails, the else branches record its ID and a NullPointerException names the first missing
 * view.
 */
package com.weldaro.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldaro.reader.R;

public final class ItemDictionaryBinding implements ViewBinding {
    /**
     * Private root returned by getRoot. It is the same object as the public rootView field, since
     * bind passes the one cast view into both.
     */
    private final RelativeLayout rootView_;

    public final ImageButton ibSpeak;

    /**
     * Not a child lookup but the root view itself, exposed under this name.
     */
    public final RelativeLayout rootView;

    public final TextView tvDefinition;

    public final TextView tvExamples;

    public final TextView tvWord;

    /**
     * The parameter rootView fills the private rootView_, and rootView2 fills the public rootView
     * field.
     */
    private ItemDictionaryBinding(RelativeLayout rootView, ImageButton ibSpeak, RelativeLayout rootView2,
            TextView tvDefinition, TextView tvExamples, TextView tvWord) {
        this.rootView_ = rootView;
        this.ibSpeak = ibSpeak;
        this.rootView = rootView2;
        this.tvDefinition = tvDefinition;
        this.tvExamples = tvExamples;
        this.tvWord = tvWord;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView_;
    }

    public static ItemDictionaryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemDictionaryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dictionary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDictionaryBinding bind(View rootView) {
        // Assigned only on the failure paths or just before the tv_word lookup, so every route to
        // the throw leaves it set.
        int id;
        ImageButton ibSpeak = ViewBindings.findChildViewById(rootView, R.id.ib_speak);
        if (ibSpeak != null) {
            // Casts the root rather than searching for it. A root of any other type throws a
            // ClassCastException once the speak button has been found.
            RelativeLayout rootView2 = (RelativeLayout) rootView;
            TextView tvDefinition = ViewBindings.findChildViewById(rootView, R.id.tv_definition);
            if (tvDefinition != null) {
                TextView tvExamples = ViewBindings.findChildViewById(rootView, R.id.tv_examples);
                if (tvExamples != null) {
                    // tv_word's ID is stored before the search, so a missing tv_word needs no else
                    // branch and falls through with id already set.
                    id = R.id.tv_word;
                    TextView tvWord = ViewBindings.findChildViewById(rootView, id);
                    if (tvWord != null) {
                        // Reached only when all four lookups succeeded. The same root object is
                        // passed twice.
                        return new ItemDictionaryBinding((RelativeLayout) rootView, ibSpeak, rootView2, tvDefinition, tvExamples, tvWord);
                    }
                } else {
                    // Each else stores the ID its own if tested. Example: a missing tv_examples
                    // sets id here, and the outer branches pass it unchanged to the throw.
                    id = R.id.tv_examples;
                }
            } else {
                id = R.id.tv_definition;
            }
        } else {
            // The first lookup failed, so no cast or later lookup runs and the message names
            // ib_speak.
            id = R.id.ib_speak;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
