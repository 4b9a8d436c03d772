/*
 * Stands in for DSBridge's CompletionHandler (wendu.dsbridge, not served by Maven); it is not that
 * library. Only the member the app calls: a bridge method hands its answer to the page through it.
 */
package wendu.dsbridge;

public interface CompletionHandler<T> {
    void complete(T retValue);
}
