/*
 * LocalRecord that carries one date string through a plain getter and setter.
 */
package com.bellalor.core.data.local;

public class DateRecord implements LocalRecord {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
