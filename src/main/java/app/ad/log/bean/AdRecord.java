/*
 * Plain holder pairing an integer code with a message string.
 */
package app.ad.log.bean;

public class AdRecord {
    public int code;
    public String message;
}
