package ad.model;

import java.util.List;

/**
 * Tracking urls of an ad ("followext"), pinged on each event; never null once parsed.
 */
public class FollowExt {
    public List<String> show;
    public List<String> click;
    public List<String> close;
    public List<String> deeplink;
    public List<String> deeplinkSuc;
    public List<String> deeplinkFail;
    public List<String> dlStart;
    public List<String> dlFin;
    public List<String> install;
}
