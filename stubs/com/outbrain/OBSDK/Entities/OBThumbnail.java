// Stand-in for the Outbrain SDK (com.outbrain.OBSDK.Entities.OBThumbnail).
package com.outbrain.OBSDK.Entities;

public class OBThumbnail {
    private final String url;

    public OBThumbnail(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
