/*
 * Checked exception that hands an ad error object to callers through its public field.
 */
package ad.core;

import com.obsatix.ad.core.error.ADZZZAdError;

/**
 * @description 携带广告错误信息的异常
 */
public class AdRequestException extends Exception {

    public ADZZZAdError error;

    public AdRequestException(ADZZZAdError error) {
        this.error = error;
    }
}
