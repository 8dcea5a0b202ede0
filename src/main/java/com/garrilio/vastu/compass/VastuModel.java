/*
 * Gson target for the FAQ JSON: the top level holds a result flag, a message, a count and the Data
 * array, and each array element maps one entry's keys onto string fields through the
 * @SerializedName names. Both classes implement Serializable, so instances can be written with
 * Java serialization.
 */
package com.garrilio.vastu.compass;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VastuModel implements Serializable {

    @SerializedName("Result")
    public boolean Result;

    @SerializedName("Message")
    public String Message;

    @SerializedName("TotalCount")
    public int TotalCount;

    @SerializedName("Data")
    public List<VastuModel.Data> Data;

    public static class Data implements Serializable{
        @SerializedName("Title")
        public String Title;

        @SerializedName("Description")
        public String Description;

        @SerializedName("Size")
        public String Size;

        @SerializedName("Option")
        public String Option;

        @SerializedName("Year")
        public String Year;

        @SerializedName("Total")
        public String Total;

        @SerializedName("Image")
        public String Image;
    }
}
