/*
 * Replaces the process's cached activity-manager object with a dynamic proxy so that calls to it
 * pass through AmsInvocationHandler. hookAms reads the static gDefault singleton of
 * ActivityManagerNative by reflection and takes the object in its mInstance field. It wraps that
 * object in a proxy implementing IActivityManager and writes the proxy back in its place. The
 * handler logs the Intent of calls whose names match and forwards every call to the wrapped
 * object.
 */
package extra2022.Utils2022;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.talrinia.tenchi2.GameApplication;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class HookUtil {
    private Class  targetClass;
    private Context context;

    public HookUtil(Class targetClass, Context context){
        this.targetClass = targetClass;
        this.context = context;
    }

    /**
     * Relies on hidden fields with these exact names. If any lookup or access throws, the
     * exception is printed and nothing is replaced, because the write back is the last step.
     */
    public void hookAms(){
        try {
            @SuppressLint("PrivateApi")
            Class nativeClazz = Class.forName("android.app.ActivityManagerNative");
            Field defaultField = nativeClazz.getDeclaredField("gDefault");
            defaultField.setAccessible(true);
            Object gDefault = defaultField.get(null);
            Class singletonClzz = Class.forName("android.util.Singleton");
            Field mInstanceField = singletonClzz.getDeclaredField("mInstance");
            mInstanceField.setAccessible(true);
            Object mInstageClass = mInstanceField.get(gDefault);

            Class iActivityManagerinterface = Class.forName("android.app.IActivityManager");

            // The proxy implements only IActivityManager, so it can stand in for the original only
            // where that interface is expected.
            Object obj = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{iActivityManagerinterface}, new AmsInvocationHandler(this, mInstageClass));
            mInstanceField.set(gDefault,obj);

        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the real activity-manager object the proxy forwards to, plus the HookUtil that created
     * it.
     */
    static class AmsInvocationHandler implements InvocationHandler {
        private Object original;
        private HookUtil hookUtil;
        private AmsInvocationHandler(HookUtil hookUtil,Object original){
            this.hookUtil = hookUtil;
            this.original = original;
        }


        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The test is whether the method name occurs inside "startActivity", so startActivity
            // itself matches. When several arguments are Intents, the last one is the one logged.
            if ("startActivity".contains(method.getName())){
                Intent intent = null;
                for (int index = 0;index < args.length; index++){
                    if (args[index] instanceof Intent){
                        intent = (Intent)args[index];
                    }
                }
                GameApplication.NSLog( "hook経由：" + intent.toUri(0));
            }
            // Every call, logged or not, is forwarded to the original object with the same
            // arguments, and its result is returned; what the original throws is thrown as is.
            try {
                return method.invoke(original,args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        }
    }
}
