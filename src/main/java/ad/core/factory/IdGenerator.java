/*
 * Produces ids by hashing a random UUID, the current time and a counter incremented on every call,
 * so consecutive calls differ.
 */
package ad.core.factory;

import ad.init.AdSdkHelper;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public class IdGenerator {

    public static final AtomicInteger counter = new AtomicInteger();

    public static String nextId() {
        return AdSdkHelper
                .md5(UUID.randomUUID().toString() + System.currentTimeMillis() + counter.incrementAndGet());
    }

}
