package com.weldaro.reader.bean;

import org.readium.r2.shared.Link;

import java.util.ArrayList;
import java.util.List;

/**
 * A catalog row: one table-of-contents link, its depth, and the rows nested under it.
 */
public class TOCLinkWrapper {
    private final Link tocLink;
    private final int indentation;
    private final List<TOCLinkWrapper> children = new ArrayList<>();

    public TOCLinkWrapper(Link tocLink, int indentation) {
        this.tocLink = tocLink;
        this.indentation = indentation;
    }

    public Link getTocLink() {
        return tocLink;
    }

    public int getIndentation() {
        return indentation;
    }

    public void addChild(TOCLinkWrapper child) {
        children.add(child);
    }
}
