package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Stand-in for the Getui push SDK's PushManager (not served by Maven); it is not the SDK. It
 * connects to nothing: no client id exists until a test delivers one to a push service with
 * deliverClientId, and messages reach a service only through deliverMessage.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    private String clientId;
    private boolean notificationsEnabled = true;
    private int badgeNum;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public void setDebugLogger(Context context, IUserLoggerInterface logger) {
    }

    /** The client id a test delivered, or null. */
    public String getClientid(Context context) {
        return clientId;
    }

    public boolean areNotificationsEnabled(Context context) {
        return notificationsEnabled;
    }

    public void openNotification(Context context) {
    }

    public void setVivoAppBadgeNum(int num) {
        badgeNum = num;
    }

    public void setOPPOBadgeNum(int num) {
        badgeNum = num;
    }

    public void setHwBadgeNum(Context context, int num) {
        badgeNum = num;
    }

    /** Test hook: the last badge number set through any vendor call. */
    public int getBadgeNum() {
        return badgeNum;
    }

    /** Test hook: registers clientId and hands it to service, as the SDK does after registering. */
    public void deliverClientId(GTIntentService service, Context context, String clientId) {
        this.clientId = clientId;
        service.onReceiveClientId(context, clientId);
    }

    /** Test hook: a notification is clicked, then its payload arrives, as the SDK reports them. */
    public void deliverMessage(GTIntentService service, Context context, GTTransmitMessage message) {
        GTNotificationMessage notification = new GTNotificationMessage();
        notification.setMessageId(message.getMessageId());
        notification.setTaskId(message.getTaskId());
        service.onNotificationMessageArrived(context, notification);
        service.onNotificationMessageClicked(context, notification);
        service.onReceiveMessageData(context, message);
    }
}
