// Stand-in for the U8 channel SDK's pay plugin (billing is not rebuilt): it answers unpaid (code 11) unless a
// test's own call sets it paid (code 10).
package com.u8.sdk.plugin;

import com.u8.sdk.PayParams;
import com.u8.sdk.U8SDK;

public class U8Pay {
    private static final U8Pay instance = new U8Pay();
    private boolean paid;

    public static U8Pay getInstance() {
        return instance;
    }

    /** A test's own call: whether the next orders are paid. */
    public void setPaid(boolean paid) {
        this.paid = paid;
    }

    public void pay(PayParams params) {
        U8SDK.log("pay " + params.getProductId() + " " + params.getPrice() + " " + params.getExtension());
        int code = paid ? 10 : 11;
        U8SDK.getInstance().report(listener -> listener.onResult(code, code == 10 ? "Pay success" : "Pay fail"));
    }
}
