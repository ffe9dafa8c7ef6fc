/*
 * Carries a type code, an item id string and a position. All three are fixed in the constructor
 * and exposed only through getters.
 */
package com.weldaro.readbook.bean.student;

public class StuDeletEvent {

    private String itemid;
    private int sharedIdPos;
    private int type;

    /**
     * Takes type first, then itemid, then sharedIdPos, which is not the order the fields are
     * declared in.
     */
    public StuDeletEvent(int type, String itemid, int sharedIdPos) {
        this.type = type;
        this.itemid = itemid;
        this.sharedIdPos = sharedIdPos;
    }

    public String getItemid() {
        return itemid;
    }

    public int getSharedIdPos() {
        return sharedIdPos;
    }

    public int getType() {
        return type;
    }
}
