/*
 * Event object that holds one of two independent sets of values, a string–int–string triple or a
 * search/mine pair. Which set is filled depends on the constructor used, and every field can later
 * be replaced through its setter.
 */
package com.weldaro.readbook.bean.student;

public class SearchEvent {
    private String object;
    private int message;
    private String change;

    private String search;

    private String mine;

    /**
     * Fills only the triple, so search and mine stay null.
     */
    public SearchEvent(String object, int message, String change) {
        this.object = object;
        this.message = message;
        this.change = change;
    }

    /**
     * Fills only the pair, so object and change stay null and message stays 0; readers must know
     * which constructor built the event.
     */
    public SearchEvent(String search, String mine) {
        this.search = search;
        this.mine = mine;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public String getChange() {
        return change;
    }

    public void setChange(String change) {
        this.change = change;
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getMine() {
        return mine;
    }

    public void setMine(String mine) {
        this.mine = mine;
    }
}
