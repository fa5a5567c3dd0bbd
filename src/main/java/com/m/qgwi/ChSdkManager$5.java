package com.m.qgwi;

import android.util.Log;
import android.widget.Toast;

import com.m.paydemo.util.VivoUnionHelper;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoPayCallback;

class ChSdkManager$5 implements VivoPayCallback {
    final ChSdkManager outer;

    ChSdkManager$5(final ChSdkManager outer) {
        this.outer = outer;
    }

    @Override
    public void onVivoPayResult(final int resultCode, final OrderResultInfo orderResultInfo) {
        Log.i("PayDemoApplication", "onVivoPayResult: " + orderResultInfo.getTransNo());
        Log.i("PayDemoApplication", "CpOrderNumber: " + this.outer.cpPayOrderNumber);
        if (resultCode == 0) {
            Toast.makeText(this.outer.context, "支付成功", 0).show();
            outer.pppsif.onSuccess(outer.ppid);
            this.outer.removeCacheRequestId(this.outer.cpPayOrderNumber);
            VivoUnionHelper.reportOrderComplete(orderResultInfo.getTransNo());
        } else if (resultCode == -1) {
            Toast.makeText(this.outer.context, "取消支付", 0).show();
            outer.pppsif.onCancel(outer.ppid);
            this.outer.removeCacheRequestId(this.outer.cpPayOrderNumber);
        } else if (resultCode == -100) {
            Toast.makeText(this.outer.context, "未知状态，请查询订单", 0).show();
            outer.doQuery(outer.pppsif);
        } else {
            outer.pppsif.onFalse(outer.ppid);
            this.outer.removeCacheRequestId(this.outer.cpPayOrderNumber);
            Toast.makeText(this.outer.context, "支付失败", 0).show();
        }
    }
}
