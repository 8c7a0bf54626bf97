/*
 * Parcelable carrier for one vote option: its uuid, its position index and its text. The Parcel
 * constructor must read uuid, index and value in the same order that writeToParcel writes them,
 * because the Parcel is a plain ordered stream with no field names.
 */
package com.quavatra.base.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VoteModel implements Parcelable {


    public String uuid;

    /**
     * 投票选项的序号
     */
    public int index;

    /**
     * 投票选项内容
     */
    public String value;

    public VoteModel() {

    }

    protected VoteModel(Parcel in) {
        this.uuid = in.readString();
        this.index = in.readInt();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uuid);
        dest.writeInt(this.index);
        dest.writeString(this.value);
    }

    public static final Creator<VoteModel> CREATOR = new Creator<VoteModel>() {
        @Override
        public VoteModel createFromParcel(Parcel source) {
            return new VoteModel(source);
        }

        @Override
        public VoteModel[] newArray(int size) {
            return new VoteModel[size];
        }
    };
}
