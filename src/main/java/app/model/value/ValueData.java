/*
 * Holds a string value with an integer code and an expiry time that is fixed when the object is
 * built.
 */
package app.model.value;

public class ValueData {
    public String value;
    public int code;
    public long expiresAt;

    public ValueData(String value, int code) {
        this.value = value;
        this.code = code;
        // Expiry is 86,400,000 ms (24 hours) after creation, in epoch milliseconds; the int
        // product fits without overflow.
        this.expiresAt = System.currentTimeMillis() + (24 * 60 * 60 * 1000);
    }

    @Override
    public String toString() {
        return "ValueData{" +
                "value='" + value + '\'' +
                ", code=" + code +
                ", expired=" + expiresAt +'}';
    }
}
