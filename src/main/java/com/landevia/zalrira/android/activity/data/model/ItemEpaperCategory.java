/*
 * A three-level Android Parcelable tree that can be flattened into a Parcel and rebuilt. The outer
 * object wraps one EpaperitemsBean. That bean holds a list of EpapercategoriesBean, and each of
 * those holds name, image and URL strings, an int type and a list of Edition. Each level writes
 * its children in writeToParcel and reads them back in a protected Parcel constructor reached
 * through its static CREATOR, so writing the outer object carries the whole tree. Within each
 * class the write and read sequences must keep the same order and value types, or every later
 * field is read from the wrong bytes.
 */
package com.landevia.zalrira.android.activity.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ItemEpaperCategory implements Parcelable {

    private EpaperitemsBean epaperitems;

    public EpaperitemsBean getEpaperitems() {
        return epaperitems;
    }

    public void setEpaperitems(EpaperitemsBean epaperitems) {
        this.epaperitems = epaperitems;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor; the two nested beans do the same.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Hands the nested bean to the Parcel, which records its class and then calls that bean's
        // own writeToParcel.
        dest.writeParcelable(this.epaperitems, flags);
    }

    public ItemEpaperCategory() {
    }

    protected ItemEpaperCategory(Parcel in) {
        // Passes the nested bean's class loader so the Parcel can resolve the class it recorded
        // when rebuilding the object.
        this.epaperitems = in.readParcelable(EpaperitemsBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling; newArray only
     * allocates an array of the requested size and leaves every slot null.
     */
    public static final Parcelable.Creator<ItemEpaperCategory> CREATOR = new Parcelable.Creator<ItemEpaperCategory>() {
        @Override
        public ItemEpaperCategory createFromParcel(Parcel source) {
            return new ItemEpaperCategory(source);
        }

        @Override
        public ItemEpaperCategory[] newArray(int size) {
            return new ItemEpaperCategory[size];
        }
    };

    public static class EpaperitemsBean implements Parcelable {
        private List<EpapercategoriesBean> epapercategories;

        public List<EpapercategoriesBean> getEpapercategories() {
            return epapercategories;
        }

        public void setEpapercategories(List<EpapercategoriesBean> epapercategories) {
            this.epapercategories = epapercategories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the list size followed by each element; the elements are
            // EpapercategoriesBean, which are Parcelable themselves and so are written through
            // their own writeToParcel.
            dest.writeList(this.epapercategories);
        }

        public EpaperitemsBean() {
        }

        protected EpaperitemsBean(Parcel in) {
            // readList appends into the list it is given, so a fresh ArrayList is created first,
            // and the field is therefore never null after unparceling.
            this.epapercategories = new ArrayList<EpapercategoriesBean>();
            in.readList(this.epapercategories, EpapercategoriesBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<EpaperitemsBean> CREATOR = new Parcelable.Creator<EpaperitemsBean>() {
            @Override
            public EpaperitemsBean createFromParcel(Parcel source) {
                return new EpaperitemsBean(source);
            }

            @Override
            public EpaperitemsBean[] newArray(int size) {
                return new EpaperitemsBean[size];
            }
        };

        public static class EpapercategoriesBean implements Parcelable {

            public String catName_en;
            public String catName_hn;
            public String catImage_en;
            public String catImage_hn;
            public String epaper_url;
            /**
             * A primitive int, so it is 0 until set, and it is parceled with writeInt and readInt
             * rather than as a string.
             */
            public int epaper_type;
            public String epaper_sub_url;

            /**
             * Public like the other fields here, so callers may skip the setters; a value set only
             * on a field is still parceled.
             */
            public List<Edition> editions;

            public String getCatName_en() {
                return catName_en;
            }

            public void setCatName_en(String catName_en) {
                this.catName_en = catName_en;
            }

            public String getCatName_hn() {
                return catName_hn;
            }

            public void setCatName_hn(String catName_hn) {
                this.catName_hn = catName_hn;
            }

            public String getCatImage_en() {
                return catImage_en;
            }

            public void setCatImage_en(String catImage_en) {
                this.catImage_en = catImage_en;
            }

            public String getCatImage_hn() {
                return catImage_hn;
            }

            public void setCatImage_hn(String catImage_hn) {
                this.catImage_hn = catImage_hn;
            }

            public String getEpaper_url() {
                return epaper_url;
            }

            public void setEpaper_url(String epaper_url) {
                this.epaper_url = epaper_url;
            }

            public String getEpaper_sub_url() {
                return epaper_sub_url;
            }

            public void setEpaper_sub_url(String epaper_sub_url) {
                this.epaper_sub_url = epaper_sub_url;
            }

            public int getEpaper_type() {
                return epaper_type;
            }

            public void setEpaper_type(int epaper_type) {
                this.epaper_type = epaper_type;
            }

            public List<Edition> getEditions() {
                return editions;
            }

            public void setEditions(List<Edition> editions) {
                this.editions = editions;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The order here (four name and image strings, epaper_url, the int,
                // epaper_sub_url, then editions) must match the constructor below exactly; moving
                // one write shifts every read after it.
                dest.writeString(this.catName_en);
                dest.writeString(this.catName_hn);
                dest.writeString(this.catImage_en);
                dest.writeString(this.catImage_hn);
                dest.writeString(this.epaper_url);
                dest.writeInt(this.epaper_type);
                dest.writeString(this.epaper_sub_url);
                // Each Edition element goes through the Parcel's generic value writing, so Edition
                // must be a type that writing supports.
                dest.writeList(this.editions);
            }

            public EpapercategoriesBean() {
            }

            protected EpapercategoriesBean(Parcel in) {
                this.catName_en = in.readString();
                this.catName_hn = in.readString();
                this.catImage_en = in.readString();
                this.catImage_hn = in.readString();
                this.epaper_url = in.readString();
                this.epaper_type = in.readInt();
                this.epaper_sub_url = in.readString();
                // As with epapercategories, the list is created before readList fills it, and
                // Edition's class loader lets each element be resolved.
                this.editions = new ArrayList<Edition>();
                in.readList(this.editions, Edition.class.getClassLoader());
            }

            public static final Parcelable.Creator<EpapercategoriesBean> CREATOR = new Parcelable.Creator<EpapercategoriesBean>() {
                @Override
                public EpapercategoriesBean createFromParcel(Parcel source) {
                    return new EpapercategoriesBean(source);
                }

                @Override
                public EpapercategoriesBean[] newArray(int size) {
                    return new EpapercategoriesBean[size];
                }
            };
        }
    }
}
