// Stand-in for the Outbrain SDK (com.outbrain.OBSDK.Entities.OBRecommendation).
package com.outbrain.OBSDK.Entities;

public class OBRecommendation {
    private final String content;
    private final String sourceName;
    private final String author;
    private final String clickUrl;
    private final boolean paid;
    private final OBThumbnail thumbnail;
    private final OBDisclosure disclosure;

    public OBRecommendation(String content, String sourceName, String author, String clickUrl, boolean paid,
                            OBThumbnail thumbnail, OBDisclosure disclosure) {
        this.content = content;
        this.sourceName = sourceName;
        this.author = author;
        this.clickUrl = clickUrl;
        this.paid = paid;
        this.thumbnail = thumbnail;
        this.disclosure = disclosure;
    }

    public String getContent() {
        return content;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getAuthor() {
        return author;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public boolean isPaid() {
        return paid;
    }

    public OBThumbnail getThumbnail() {
        return thumbnail;
    }

    public OBDisclosure getDisclosure() {
        return disclosure;
    }

    public boolean shouldDisplayDisclosureIcon() {
        return disclosure != null && disclosure.getIconUrl() != null;
    }
}
