package com.igexin.sdk;

/**
 * Stand-in for the Getui push SDK's debug-log callback (not served by Maven); it is not the SDK.
 */
public interface IUserLoggerInterface {
    void log(String message);
}
