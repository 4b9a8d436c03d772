/*
 * Keeps one static, shared ArrayList of records, each pairing a string key with a count.
 */
package core.splash.cache;

import java.util.ArrayList;
import java.util.List;

public class AdRecordRegistry {
    public static class AdRecord {
        public String key;
        public int count;
    }
    public static final List<AdRecord> records = new ArrayList<>();
}
