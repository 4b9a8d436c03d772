package com.igexin.sdk.message;

/**
 * Stand-in for the Getui push SDK's pass-through message (not served by Maven); it is not the SDK.
 * A test builds one with its id, task id and payload and delivers it through PushManager.
 */
public class GTTransmitMessage {
    private String messageId;
    private String taskId;
    private byte[] payload;

    public GTTransmitMessage() {
    }

    public GTTransmitMessage(String messageId, String taskId, byte[] payload) {
        this.messageId = messageId;
        this.taskId = taskId;
        this.payload = payload;
    }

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

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
