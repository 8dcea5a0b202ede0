/*
 * Plain holder for three strings, each starting empty rather than null.
 */
package com.garrilio.vastu.compass.classes;

public class MuhuratData {

    public String month_title = "";
    public String date_text = "";
    public String month = "";

    public MuhuratData() {
    }
}
