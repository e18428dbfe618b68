/*
 * Holds one ad report as five public, mutable fields that the constructor sets together, with the
 * amount and ratio as doubles and the time as a string.
 */
package com.aldaria.game.promax.item;

public class AdReportData {
    public String username;
    public double original_amount;
    public double ratio;
    public String timestamp;
    public String ad_type;
    public AdReportData(String username, double original_amount, double ratio, String timestamp, String ad_type) {
        this.username = username;
        this.original_amount = original_amount;
        this.ratio = ratio;
        this.timestamp = timestamp;
        this.ad_type = ad_type;
    }
}
