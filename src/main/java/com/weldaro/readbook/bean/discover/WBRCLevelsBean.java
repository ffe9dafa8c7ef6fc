/*
 * Holds a list of integer levels; getLevels returns the stored list, not a copy.
 */
package com.weldaro.readbook.bean.discover;

import java.util.List;

public class WBRCLevelsBean {

    private List<Integer> levels;

    public List<Integer> getLevels() {
        return levels;
    }
}
