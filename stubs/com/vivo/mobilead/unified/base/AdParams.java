package com.vivo.mobilead.unified.base;

/** Stand-in for vivo's ad SDK type of that name: the position id, and the express ad's width. */
public class AdParams {
    private final String positionId;
    private final int nativeExpressWidth;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        nativeExpressWidth = builder.nativeExpressWidth;
    }

    public String getPositionId() {
        return positionId;
    }

    public int getNativeExpressWidth() {
        return nativeExpressWidth;
    }

    public static class Builder {
        private final String positionId;
        private int nativeExpressWidth;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setNativeExpressWidth(int width) {
            nativeExpressWidth = width;
            return this;
        }

        // a plain stand-in ad has no video, no WeChat mini program and no floor price
        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setWxAppid(String wxAppid) {
            return this;
        }

        public Builder setFloorPrice(int floorPrice) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
