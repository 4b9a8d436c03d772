package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's command-result message (not served by Maven); it is not the
 * SDK.
 */
public class GTCmdMessage {
    private int action;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }
}
