package com.vivo.mobilead.demo.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Stand-in for vivo's ad-demo dialog of that name: shows a priced ad's price, and tells the ad
 * whether it won the bidding (the second price is its own) or lost it.
 */
public class BiddingAdExchangeDialog extends AlertDialog {
    private IBiddingAd biddingAd;

    public interface IBiddingAd {
        void sendWinNotification(int secondPrice);

        void sendLossNotification(int secondPrice, int adnId);

        int getPrice();

        String getPriceLevel();
    }

    public BiddingAdExchangeDialog(Context context) {
        super(context);
    }

    public void setBiddingAd(IBiddingAd biddingAd) {
        this.biddingAd = biddingAd;
    }

    @Override
    public void show() {
        final int price = biddingAd.getPrice();
        setMessage("广告价格：" + price + " " + biddingAd.getPriceLevel());
        setButton(BUTTON_POSITIVE, "竞价成功", (dialog, which) -> biddingAd.sendWinNotification(price));
        setButton(BUTTON_NEGATIVE, "竞价失败", (dialog, which) -> biddingAd.sendLossNotification(price, 0));
        super.show();
    }
}
