/*
 * A plain holder for a forum board's fields. Parcelable lets it travel in Intent extras and inside
 * PostModel's parcel. The parcel constructor reads the fields in exactly the order writeToParcel
 * writes them. A field added to one method and not the other would shift every later value.
 */
package com.quavatra.base.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A forum board (class "ForumModel" on the server), parcelable so it can be passed to the post
 * list and the post writer.
 */
public class ForumModel implements Parcelable {

    public String objectId;
    /**
     * 板块名称
     */
    public String name;
    public String nameEng;
    public String iconUrl;
    public String description;
    public int minAge;
    public int maxAge;
    /**
     * True when the board was read from the server rather than created locally.
     */
    public boolean fromServer;
    public int postCount;
    public int weight;

    public ForumModel() {
    }

    /**
     * This order must match writeToParcel line for line.
     */
    protected ForumModel(Parcel in) {
        this.objectId = in.readString();
        this.name = in.readString();
        this.nameEng = in.readString();
        this.iconUrl = in.readString();
        this.description = in.readString();
        this.minAge = in.readInt();
        this.maxAge = in.readInt();
        // Parcel has no boolean call here, so fromServer travels as a byte: 1 for true and 0 for
        // false.
        this.fromServer = in.readByte() != 0;
        this.postCount = in.readInt();
        this.weight = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.objectId);
        dest.writeString(this.name);
        dest.writeString(this.nameEng);
        dest.writeString(this.iconUrl);
        dest.writeString(this.description);
        dest.writeInt(this.minAge);
        dest.writeInt(this.maxAge);
        dest.writeByte((byte) (this.fromServer ? 1 : 0));
        dest.writeInt(this.postCount);
        dest.writeInt(this.weight);
    }

    /**
     * Android rebuilds parcels through this static field. Its name must stay CREATOR.
     */
    public static final Creator<ForumModel> CREATOR = new Creator<ForumModel>() {
        @Override
        public ForumModel createFromParcel(Parcel source) {
            return new ForumModel(source);
        }

        @Override
        public ForumModel[] newArray(int size) {
            return new ForumModel[size];
        }
    };
}
