/*
 * Holds the fields that questions and answers share and lets them pass through an Android Parcel.
 * writeToParcel and the Parcel constructor handle the same twelve fields in the same order.
 * Booleans travel as single bytes and the user as a nested parcelable, and CREATOR rebuilds an
 * instance through that constructor.
 */
package com.quavatra.base.answer.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVUser;

public class BaseModel implements Parcelable {
    public int status;
    public String title;
    public AVUser user;
    public String content;
    public boolean isPublic;
    public boolean isTop;
    public boolean isFavorite = false;
    public long createdAt;
    public long updatedAt;
    public int score;
    public int count;
    public int sort;

    public BaseModel() {
    }
    /**
     * Reads must follow writeToParcel field for field. A field added or moved in one method but
     * not the other shifts every later value, for example an int read where a long was written.
     */
    protected BaseModel(Parcel in) {
        status = in.readInt();
        title = in.readString();
        // The nested user is restored with AVUser's class loader, pairing with the writeParcelable
        // call in writeToParcel.
        user = in.readParcelable(AVUser.class.getClassLoader());
        content = in.readString();
        // A byte of 0 reads as false and any other byte as true, matching the 1 or 0 written for
        // each flag.
        isPublic = in.readByte() != 0;
        isTop = in.readByte() != 0;
        isFavorite = in.readByte() != 0;
        createdAt = in.readLong();
        updatedAt = in.readLong();
        score = in.readInt();
        count = in.readInt();
        sort = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(title);
        dest.writeParcelable(user, flags);
        dest.writeString(content);
        dest.writeByte((byte) (isPublic ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeLong(createdAt);
        dest.writeLong(updatedAt);
        dest.writeInt(score);
        dest.writeInt(count);
        dest.writeInt(sort);
    }

    public static final Creator<BaseModel> CREATOR = new Creator<BaseModel>() {
        @Override
        public BaseModel createFromParcel(Parcel in) {
            // Always builds a plain BaseModel; newArray only allocates an array of nulls of the
            // requested size.
            return new BaseModel(in);
        }

        @Override
        public BaseModel[] newArray(int size) {
            return new BaseModel[size];
        }
    };
}
