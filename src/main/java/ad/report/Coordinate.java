/*
 * Plain holder of eight float positions: a down point and an up point, each with X and Y, in plain
 * and Screen-prefixed sets; toString prints all eight under the label CoordinateBean.
 */
package ad.report;

public class Coordinate {
    public float upY;
    public float upX;
    public float downY;
    public float downX;

    public float upScreenY;
    public float upScreenX;
    public float downScreenY;
    public float downScreenX;

    @Override
    public String toString() {
        return "CoordinateBean{" +
            "upY=" + upY +
            ", upX=" + upX +
            ", downY=" + downY +
            ", downX=" + downX +
            ", upScreenY=" + upScreenY +
            ", upScreenX=" + upScreenX +
            ", downScreenY=" + downScreenY +
            ", downScreenX=" + downScreenX +
            '}';
    }
}
