/*
 * Holds a list of integer levels; getLevels returns the stored list itself, or null if it was
 * never set.
 */
package com.weldaro.readbook.bean.bookshelf;

import java.util.List;

public class BookshelfVisibleLevelsBean {

    private List<Integer> levels;

    public List<Integer> getLevels() {
        return levels;
    }
}
