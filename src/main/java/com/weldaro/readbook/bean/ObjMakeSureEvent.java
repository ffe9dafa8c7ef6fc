/*
 * Carries a message, a size, a fragment index, an answer and a selection together as one event.
 * All five are set by the constructor and can be changed afterwards through setters.
 */
package com.weldaro.readbook.bean;

public class ObjMakeSureEvent {

    private String message;
    private int size;
    private int indexFragment;
    private String answer;//是否
    private String whichSelect;//哪一个选择

    /**
     * The argument order is message, size, indexFragment, answer, whichSelect. The three string
     * parameters can be passed in the wrong order without a compile error, and the fields would
     * then hold each other's values.
     */
    public ObjMakeSureEvent(String message,int size,int indexFragment,String answer,String whichSelect){
        this.whichSelect=whichSelect;
        this.answer=answer;
        this.message=message;
        this.size=size;
        this.indexFragment=indexFragment;

    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getWhichSelect() {
        return whichSelect;
    }

    public void setWhichSelect(String whichSelect) {
        this.whichSelect = whichSelect;
    }

    public String getMessage() {
        return message;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getIndexFragment() {
        return indexFragment;
    }

    public void setIndexFragment(int indexFragment) {
        this.indexFragment = indexFragment;
    }
}
