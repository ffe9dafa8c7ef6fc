/*
 * Derives the progress state of a course and its units from each unit's student record, where a
 * missing record means not started and progress "finished" or "learning" marks the other stages.
 * setUnitsState sorts the units by position, stores the total and finished counts, picks a course
 * state from 0 to 3 with a learning index, and then calls setUnitState. setUnitState gives each
 * unit a state from 0 to 3. Both methods sort the list in place, skip null entries, and return
 * without changes when the unit list is null or empty.
 */
package com.weldaro.readbook.util;

import com.weldaro.readbook.bean.reading.WBRCBean;

import java.util.Collections;

/**
 * 说明:阅读数据工具类
 */

public class WBRCUtil {
    /**
     * 设置Unit状态
     */
    public static void setUnitsState(WBRCBean.CoursesBean course) {
        if (!NullUtil.isListNotNull(course.getUnits())) {
            return;
        }

        //排序
        Collections.sort(course.getUnits(), (o1, o2) -> o1.getPosition() - o2.getPosition());
        course.setTotalUnitSize(course.getUnits().size());

        int finishedSum = 0;   //已完成的Unit数
        int noInvestSum = 0;   //未开始的Unit数
        // Null entries still count in the list size but in neither sum, so a list containing a
        // null can never match the all-unstarted case.
        for (int i = 0; i < course.getUnits().size(); i++) {
            WBRCBean.CoursesBean.UnitsBean unit = course.getUnits().get(i);
            if (unit == null) {
                continue;
            }

            //未开始
            if (unit.getStudentUnit() == null) {
                noInvestSum++;
            }

            //已完成
            if (unit.getStudentUnit() != null && "finished".equals(unit.getStudentUnit().getProgress())) {
                finishedSum++;
            }
        }

        //设置完成的Unit数
        course.setFinishUnitSize(finishedSum);

        //都是未开始
        if (noInvestSum == course.getUnits().size()) {
            course.setUnitsState(0);
            course.setLearningUnitIndex(0);
        } else {
            //学习中
            if (finishedSum < course.getUnits().size() - 1) {
                // At least two units are unfinished. The index equals the finished count, e.g. 5
                // units with 2 finished gives state 1 and index 2.
                course.setUnitsState(1);
                course.setLearningUnitIndex(finishedSum);
            } else if (finishedSum == course.getUnits().size() - 1) {
                //仅剩1个未完成
                course.setUnitsState(2);
                // This index points at the last finished unit, e.g. 5 units, 4 finished: index 3;
                // a single unit not yet finished: index 0.
                course.setLearningUnitIndex(Math.max(finishedSum - 1, 0));
            } else if (finishedSum == course.getUnits().size()) {
                //全部完成
                course.setUnitsState(3);
                // Every unit is finished, so the index is the last position, e.g. 5 units gives
                // index 4.
                course.setLearningUnitIndex(finishedSum - 1);
            }
        }

        //设置每个Unit的状态
        setUnitState(course);
    }

    /**
     * 设置Unit状态
     */
    public static void setUnitState(WBRCBean.CoursesBean course) {
        if (!NullUtil.isListNotNull(course.getUnits())) {
            return;
        }

        //排序
        Collections.sort(course.getUnits(), (o1, o2) -> o1.getPosition() - o2.getPosition());
        // The first pass counts units that have a student record and keeps the sorted index of the
        // last finished one; -1 means none is finished.
        int investSum = 0;             //开始过的Unit数
        int finishedPosition = -1;     //最后一个完成的Unit位置
        for (int i = 0; i < course.getUnits().size(); i++) {
            WBRCBean.CoursesBean.UnitsBean unit = course.getUnits().get(i);
            if (unit == null) {
                continue;
            }

            if (unit.getStudentUnit() == null) {
                continue;
            }

            investSum++;

            if ("finished".equals(unit.getStudentUnit().getProgress())) {
                finishedPosition = i;
            }
        }

        for (int i = 0; i < course.getUnits().size(); i++) {
            WBRCBean.CoursesBean.UnitsBean unit = course.getUnits().get(i);
            if (unit == null) {
                continue;
            }

            //未开始
            if (investSum == 0) {
                // When no unit has been started, only the first unit is offered (0) and every
                // later unit gets 1.
                if (i == 0) {
                    unit.setUnitState(0);  //立即学习
                } else {
                    unit.setUnitState(1);  //未开通
                }
                continue;
            }

            if (unit.getStudentUnit() == null) {
                // Only the unstarted unit right after the last finished one gets 2. With nothing
                // finished, -1 + 1 points at index 0; e.g. with units 0 and 1 finished, unit 2
                // gets 2 and unit 3 gets 1.
                if (i == finishedPosition + 1) {
                    unit.setUnitState(2);  //去学习
                } else {
                    unit.setUnitState(1);  //未开通
                }
            } else {
                // A started unit whose progress is neither "learning" nor "finished" keeps
                // whatever state it already had.
                if ("learning".equals(unit.getStudentUnit().getProgress())) {
                    unit.setUnitState(2);  //去学习
                }

                if ("finished".equals(unit.getStudentUnit().getProgress())) {
                    unit.setUnitState(3);  //去巩固
                }
            }
        }
    }

}
