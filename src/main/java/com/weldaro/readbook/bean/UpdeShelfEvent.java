/*
 * Pairs a msg with a shelf_levels_id. The constructor takes msg first, and both can be changed
 * afterwards through setters.
 */
package com.weldaro.readbook.bean;

public class UpdeShelfEvent {

    private String msg;
    private String shelf_levels_id;

    public UpdeShelfEvent(String msg,String shelf_levels_id){
        this.msg=msg;
        this.shelf_levels_id=shelf_levels_id;
    }

    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getShelf_levels_id() {
        return shelf_levels_id;
    }

    public void setShelf_levels_id(String shelf_levels_id) {
        this.shelf_levels_id = shelf_levels_id;
    }

}
