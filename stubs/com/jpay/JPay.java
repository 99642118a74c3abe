// Stand-in for JPay (WeChat Pay / Alipay): a billing stand-in that answers unpaid. Every payment
// ends in onPayError with a message that payment is not available here; it never reports success.
package com.jpay;

import android.app.Activity;

public class JPay {
    private static final int PAY_NOT_AVAILABLE = -1;

    private JPay() {
    }

    public static JPay getIntance(Activity activity) {
        return new JPay();
    }

    public void toWxPay(String payParameters, JPayListener listener) {
        listener.onPayError(PAY_NOT_AVAILABLE, "微信支付在此不可用");
    }

    public void toAliPay(String orderInfo, JPayListener listener) {
        listener.onPayError(PAY_NOT_AVAILABLE, "支付宝支付在此不可用");
    }

    public interface JPayListener {
        void onPaySuccess();

        void onPayError(int error_code, String message);

        void onPayCancel();

        void onUUPay(String dataOrg, String sign, String mode);
    }
}
