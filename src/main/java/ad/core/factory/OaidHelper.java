/*
 * Captures the device OAID from a reflective callback and keeps it in a static field that
 * DeviceIds reads when building the user id. OaidInvocationHandler is the handler for a dynamic
 * proxy; when the proxy's OnSupport method is called, it invokes getOAID on the second argument
 * through the IdSupplier interface looked up by name.
 */
package ad.core.factory;

import ad.init.AdSdkHelper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class OaidHelper {

    public static String oaid;

    public static OaidHelper instance = new OaidHelper();

    public static class OaidInvocationHandler implements InvocationHandler {

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            try {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "MdidSdk invoke, method:" + method.getName());
                if ("OnSupport".equals(method.getName())) {
                    Class<?> clazz = Class.forName("com.bun.miitmdid.interfaces.IdSupplier");
                    Method oaidMethod = clazz.getDeclaredMethod("getOAID");
                    Object oaidResult = oaidMethod.invoke(args[1]);
                    // Only a String result is kept, so a null or any other type leaves an earlier
                    // OAID in place.
                    if (oaidResult != null && oaidResult instanceof String) {
                        oaid = (String) oaidResult;
                        AdSdkHelper.logIfEnabled("ADZZZSdk", "MdidSdk OnSupport:oaid:" + oaid);
                    }
                }
            } catch (Exception exp) {
                AdSdkHelper.logIfEnabled("ADZZZSdk", "MdidSdk getOAID Exception:" + exp.getMessage());
            }
            // Object methods get values of their declared types; any other method gets the proxy itself.
            if ("equals".equals(method.getName()) && args != null && args.length == 1) {
                return proxy == args[0];
            }
            if ("hashCode".equals(method.getName()) && (args == null || args.length == 0)) {
                return System.identityHashCode(proxy);
            }
            if ("toString".equals(method.getName()) && (args == null || args.length == 0)) {
                return proxy.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(proxy));
            }
            return proxy;
        }
    }
}
