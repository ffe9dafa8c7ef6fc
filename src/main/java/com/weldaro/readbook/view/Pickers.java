package com.weldaro.readbook.view;

/**
 * One entry of a PickerScrollView: a grade id and the grade name shown for it.
 */
public class Pickers {

    private int gradeId;
    private String gradeName;

    public Pickers(int gradeId, String gradeName) {
        this.gradeId = gradeId;
        this.gradeName = gradeName;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }
}
