/*
 * Supplies a fixed list of task status entries, built in memory on every call without input or
 * I/O.
 */
package com.weldaro.readbook.utils;

import com.weldaro.readbook.bean.TaskStatues;

import java.util.ArrayList;
import java.util.List;


public class TaskUtil {

    /**
     * Returns a new mutable list of 26 entries: first numbers 1 to 16 with the completed label,
     * then numbers 1 to 10 with the not-completed label.
     */
    public static List<TaskStatues> getCityList() {
        List<TaskStatues> ittemlist = new ArrayList<>();
        ittemlist.add(new TaskStatues("1","已完成"));
        ittemlist.add(new TaskStatues("2","已完成"));
        ittemlist.add(new TaskStatues("3","已完成"));
        ittemlist.add(new TaskStatues("4","已完成"));
        ittemlist.add(new TaskStatues("5","已完成"));
        ittemlist.add(new TaskStatues("6","已完成"));
        ittemlist.add(new TaskStatues("7","已完成"));
        ittemlist.add(new TaskStatues("8","已完成"));
        ittemlist.add(new TaskStatues("9","已完成"));
        ittemlist.add(new TaskStatues("10","已完成"));
        ittemlist.add(new TaskStatues("11","已完成"));
        ittemlist.add(new TaskStatues("12","已完成"));
        ittemlist.add(new TaskStatues("13","已完成"));
        ittemlist.add(new TaskStatues("14","已完成"));
        ittemlist.add(new TaskStatues("15","已完成"));
        ittemlist.add(new TaskStatues("16","已完成"));
        // Numbering restarts at 1 here, so an entry is identified only by its number and label
        // together, not by its number alone.
        ittemlist.add(new TaskStatues("1","未完成"));
        ittemlist.add(new TaskStatues("2","未完成"));
        ittemlist.add(new TaskStatues("3","未完成"));
        ittemlist.add(new TaskStatues("4","未完成"));
        ittemlist.add(new TaskStatues("5","未完成"));
        ittemlist.add(new TaskStatues("6","未完成"));
        ittemlist.add(new TaskStatues("7","未完成"));
        ittemlist.add(new TaskStatues("8","未完成"));
        ittemlist.add(new TaskStatues("9","未完成"));
        ittemlist.add(new TaskStatues("10","未完成"));
        return ittemlist;
    }
}
