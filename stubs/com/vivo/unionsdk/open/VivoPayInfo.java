package com.vivo.unionsdk.open;

import java.util.Map;

/** Stand-in for vivo's union SDK type of that name: a signed order for vivo pay. */
public class VivoPayInfo {
    private final Map<String, String> params;
    private final String extUid;
    private final String vivoSignature;

    public VivoPayInfo(Map<String, String> params, String extUid, String vivoSignature) {
        this.params = params;
        this.extUid = extUid;
        this.vivoSignature = vivoSignature;
    }

    public String getCpOrderNumber() {
        return params.get("cpOrderNumber");
    }

    public String getExtUid() {
        return extUid;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }
}
