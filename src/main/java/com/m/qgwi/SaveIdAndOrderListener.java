/*
 * Dialog handler that saves the prompt's id under "LDID", sets "LDIDB" to true, then starts a
 * payment with doOrder, which reuses the manager's current price, product and listener.
 */
package com.m.qgwi;

import android.content.DialogInterface;

import com.m.util.SPUtil;

class SaveIdAndOrderListener implements DialogInterface.OnClickListener {
    final ChSdkManager.OrderPrompt parent;
    
    SaveIdAndOrderListener(final ChSdkManager.OrderPrompt parent) {
        this.parent = parent;
    }
    
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        SPUtil.putValue(this.parent.manager.context, "LDID", this.parent.id);
        SPUtil.putValue(this.parent.manager.context, "LDIDB", true);
        this.parent.manager.doOrder();
    }
}
