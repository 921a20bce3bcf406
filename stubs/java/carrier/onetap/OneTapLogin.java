/*
 * Stand-in for the carrier's one-tap sign-in SDK, which the project's files do not name; only what LoginActivity
 * calls. The carrier's sign-in service is NOT rebuilt: the access token made here stands for this device's line
 * number (TelephonyManager's line-1 number), and the backend stand-in takes it back to that number.
 */
package carrier.onetap;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

public class OneTapLogin {

    /** Hears the token for this device's line, or why there is none. */
    public interface TokenListener {
        void onToken(String accessToken);

        void onFailed(String msg);
    }

    public static void getToken(Context context, TokenListener listener) {
        String line = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
        if (TextUtils.isEmpty(line)) {
            listener.onFailed("未能获取本机号码，请使用验证码登录");
        } else {
            listener.onToken("onekey:" + Base64.encodeToString(line.getBytes(), Base64.NO_WRAP));
        }
    }
}
