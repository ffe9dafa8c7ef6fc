/*
 * Pairs an id string with a name string. Both are fixed by the constructor and kept private.
 */
package com.weldaro.readbook.bean;

public class TaskStatues {

    private String id;
    private String name;

    public TaskStatues(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
