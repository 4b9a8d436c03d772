/*
 * Plain holder of a count and a list of integer codes.
 */
package app.ad.log.bean;

import java.util.List;

public class IdList {
    public int count;
    public List<Integer> codes;
}
