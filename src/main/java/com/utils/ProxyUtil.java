package com.utils;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyUtil {

    /**
     * Only interfaces declared directly on the object's own class are proxied, so superclass
     * interfaces are missing and the cast can fail.
     */
    public static <T> T  get(T object){
        return (T) Proxy.newProxyInstance(object.getClass().getClassLoader(), object
                .getClass().getInterfaces(), new ProxyInvocationHandler(object));
    }

    private static class ProxyInvocationHandler implements InvocationHandler {
        private WeakReference<Object> refSubject;

        public ProxyInvocationHandler(Object subject) {
            // The handler holds the target only weakly, so once it is collected, invoke calls the
            // method on null.
            refSubject = new WeakReference<Object>(subject);
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Object result = null;
            try {
                result = method.invoke(refSubject.get(), args);
            } catch (InvocationTargetException e) {
                ProxyInvocationHandler.<RuntimeException>sneakyThrow(e.getCause());
            } catch (Throwable e) {
                // Any other failure is printed and returns null; an exception thrown by the target
                // is passed on to the caller.
                // A method returning a primitive then makes the proxy throw on unboxing.
                e.printStackTrace();
            }
            return result;
        }

        @SuppressWarnings("unchecked")
        private static <E extends Throwable> void sneakyThrow(Throwable e) throws E {
            throw (E) e;
        }
    }
}
