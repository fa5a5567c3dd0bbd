package com.vivo.unionsdk.open;

/** Stand-in for vivo's union SDK type of that name. */
public interface ChannelInfoCallback {
    void onReadResult(String channelInfo);
}
