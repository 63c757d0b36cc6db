/*
 * Reports whether one of four hardware keys is held, by mapping its key code to a system property
 * and treating the value "1" as pressed. getKeyState picks the property name from the key code and
 * hands the read to get. get reaches the hidden android.os.SystemProperties.get(String) through
 * reflection. No state is shared and no call order is needed.
 */
package jp.co.fenretix;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Key {

    public static final String TAG = "keyEventState";

    private static final int KEYCODE_FUNCTION_PPT = 285;
    private static final int KEYCODE_SCAN_RIGHT = 286;
    private static final int KEYCODE_SCAN_LEFT = 287;
    private static final int KEYCODE_HEADSET_PTT = 288;

    /**
     * Returns true only when the mapped property reads exactly "1". Any other value, an empty
     * string from a failed read, or an unlisted key code (which is logged) gives false; for
     * example, code 286 reads the scan-right property.
     */
    public static boolean getKeyState(int keycode) {
        boolean result = false;
        switch (keycode) {
            case KEYCODE_FUNCTION_PPT:
                result = "1".equals(get("sys.simcom.function.state"));
                break;
            case KEYCODE_SCAN_RIGHT:
                result = "1".equals(get("sys.simcom.scanright.state"));
                break;
            case KEYCODE_SCAN_LEFT:
                result = "1".equals(get("sys.simcom.scanleft.state"));
                break;
            case KEYCODE_HEADSET_PTT:
                result = "1".equals(get("sys.simcom.headsetPPT.state"));
                break;
            default:
                Log.d(TAG, "KeyEventState : getKeyState ：  only support three key state ( function, scan right, scan left)" +
                        ", current keycode: " + keycode);
                break;
        }
        return result;
    }

    /**
     * Returns "" when the reflective lookup or call throws one of the caught exceptions, after
     * printing the stack trace. The Class object is passed as receiver, which invoking a static
     * method ignores.
     */
    public static String get(String key) {
        String ret = "";
        try {
            Class SystemProperties = Class.forName("android.os.SystemProperties");
            Method get = SystemProperties.getMethod("get", new Class[] { String.class });
            ret = (String) get.invoke(SystemProperties, new Object[] { key });
        } catch (ClassNotFoundException e1) {
            e1.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
