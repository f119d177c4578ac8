/*
 * Holds one e-book's id, name, description, regular and special price, link and image as public
 * Strings. Each getter and setter reads or writes the matching field unchanged.
 */
package com.landevia.zalrira.android.activity.data.model;

/**
 * One e-book of the e-book feed.
 */
public class Ebook {

    public String id;
    public String name;
    public String description;
    /**
     * price and spl_price are kept as the text they were given. They are not parsed or compared
     * here, so any currency sign or formatting stays as received.
     */
    public String price;
    public String spl_price;
    /**
     * link and image are stored as plain text, and nothing here checks that they are well-formed
     * URLs before callers open or load them.
     */
    public String link;
    public String image;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpl_price() {
        return spl_price;
    }

    public void setSpl_price(String spl_price) {
        this.spl_price = spl_price;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
