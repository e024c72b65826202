/* Stand-in for the Maiyou channel SDK (an outside sign-in and billing SDK that cannot be had here). */
package com.maiyou.maiysdk.interfaces;

public interface OnPaymentListener {
    void paymentSuccess(PaymentCallbackInfo paymentCallbackInfo);

    void paymentError(PaymentErrorMsg paymentErrorMsg);
}
