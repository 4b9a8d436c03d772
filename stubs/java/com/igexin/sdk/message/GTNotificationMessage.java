package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's notification message (not served by Maven); it is not the SDK.
 */
public class GTNotificationMessage {
    private String messageId;
    private String taskId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
