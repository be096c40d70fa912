/*
 * Turns numeric error codes into localized messages. The messages come from a string array
 * resource loaded once at class load, and a caller-supplied default covers any code without an
 * entry.
 */
package in.sunny.tongchengfx.api.util;

import android.util.SparseArray;

import in.sunny.tongchengfx.R;
import in.sunny.tongchengfx.activity.MyApplication;

public final class ErrorMessages {
    /**
     * Maps each code to the entry at a fixed position in R.array.error_utils; the array needs at
     * least 25 items, or class initialisation fails with an index error.
     */
    private static SparseArray errorMessages;

    static {
        errorMessages = new SparseArray();
        String[] arrayString = MyApplication.getAppContext().getResources().getStringArray(R.array.error_utils);
        // The codes are bound to array positions by this order, so inserting an item into the
        // resource shifts the message of every later code.
        errorMessages.put(100, arrayString[0]);
        errorMessages.put(101, arrayString[1]);
        errorMessages.put(102, arrayString[2]);
        errorMessages.put(103, arrayString[3]);
        errorMessages.put(1001, arrayString[4]);
        errorMessages.put(1002, arrayString[5]);
        errorMessages.put(1003, arrayString[6]);
        errorMessages.put(1004, arrayString[7]);
        errorMessages.put(1011, arrayString[8]);
        errorMessages.put(1012, arrayString[9]);
        errorMessages.put(1013, arrayString[10]);
        errorMessages.put(1014, arrayString[11]);
        errorMessages.put(1015, arrayString[12]);
        errorMessages.put(1016, arrayString[13]);
        errorMessages.put(2001, arrayString[14]);
        errorMessages.put(2002, arrayString[15]);
        errorMessages.put(2003, arrayString[16]);
        errorMessages.put(2101, arrayString[17]);
        errorMessages.put(2102, arrayString[18]);
        errorMessages.put(2103, arrayString[19]);
        errorMessages.put(3001, arrayString[20]);
        errorMessages.put(3011, arrayString[21]);
        errorMessages.put(3012, arrayString[22]);
        errorMessages.put(3013, arrayString[23]);
        errorMessages.put(3021, arrayString[24]);
    }

    public static String getErrorMessage(int code, String defaultMsg) {
        String msg;
        // Code 104 carries its message from the server
        if (code == 104) {
            msg = defaultMsg;
        } else {
            // Codes with no entry fall back to defaultMsg: 999 returns defaultMsg, while 1001
            // returns the fifth array item.
            msg = (String) errorMessages.get(code, defaultMsg);
        }
        return msg;
    }
}
