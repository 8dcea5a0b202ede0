/*
 * Plain holder of string values copied from database rows by SQLiteMuhuratData. Each query there
 * fills a different group of fields: timing and marriage fields, festival fields, or the name,
 * month and year fields. The no-argument constructor leaves every field null, so any field a query
 * did not set stays null. The fields are package-private, so code in this package can read and
 * write them directly as well as through the accessors.
 */
package com.garrilio.vastu.compass.helper;

public class ModelMuhurat {
    /**
     * getFavData fills startTime, endTime, nakshtra, monthDiff and mrg_data from the start_time,
     * end_time, nakshatra, month_diff and marriage_data columns of muhurat_data.
     */
    String startTime;
    String endTime;
    String nakshtra;
    String monthDiff;
    String mrg_data;
    /**
     * getSub_subhmuhuratData fills name through month_no from the same-named columns of the
     * subcategory table.
     */
    String name;
    String month_title;
    String date_text;
    String month;
    String year;
    String month_no;
    /**
     * getFestivalData fills these four fields; fes_Month_no takes the month_no column but is kept
     * apart from month_no.
     */
    String fes_date_check;
    String fes_Date;
    String fes_Name;
    String fes_Month_no;

    /**
     * All fields start null; callers must handle null for any field their query did not fill.
     */
    public ModelMuhurat() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMonth_title() {
        return month_title;
    }

    public void setMonth_title(String month_title) {
        this.month_title = month_title;
    }

    public String getDate_text() {
        return date_text;
    }

    public void setDate_text(String date_text) {
        this.date_text = date_text;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getMonth_no() {
        return month_no;
    }

    public void setMonth_no(String month_no) {
        this.month_no = month_no;
    }

    public String getFes_date_check() {
        return fes_date_check;
    }

    public void setFes_date_check(String fes_date_check) {
        this.fes_date_check = fes_date_check;
    }

    public String getFes_Date() {
        return fes_Date;
    }

    public void setFes_Date(String fes_Date) {
        this.fes_Date = fes_Date;
    }

    public String getFes_Name() {
        return fes_Name;
    }

    public void setFes_Name(String fes_Name) {
        this.fes_Name = fes_Name;
    }

    public String getFes_Month_no() {
        return fes_Month_no;
    }

    public void setFes_Month_no(String fes_Month_no) {
        this.fes_Month_no = fes_Month_no;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getNakshtra() {
        return nakshtra;
    }

    public void setNakshtra(String nakshtra) {
        this.nakshtra = nakshtra;
    }

    public String getMonthDiff() {
        return monthDiff;
    }

    public void setMonthDiff(String monthDiff) {
        this.monthDiff = monthDiff;
    }

    public String getMrg_data() {
        return mrg_data;
    }

    public void setMrg_data(String mrg_data) {
        this.mrg_data = mrg_data;
    }

}
