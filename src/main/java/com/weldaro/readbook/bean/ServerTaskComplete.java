/*
 * Summarizes task completion: read, object and subject statuses, score, days and rate as strings,
 * and subStandard as an int.
 */
package com.weldaro.readbook.bean;

import java.io.Serializable;

public class ServerTaskComplete implements Serializable{
    private static final long serialVersionUID = -851845691625978613L;

    public String readStatus;
    public String score;
    public String objectStatus;
    public String subjectStatus;
    public int subStandard;
    public String total_day;
    public String rest_day;
    public String rate;
}
