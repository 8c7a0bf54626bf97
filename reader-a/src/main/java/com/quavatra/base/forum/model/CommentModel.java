/*
 * Plain holder for one comment that Android can pass between components as a Parcel. writeToParcel
 * and the protected Parcel constructor must handle the same fields in the same order, because a
 * Parcel is an ordered stream with no field names. createdAt is written by neither, so it arrives
 * null after a round trip, while timestamp is carried. CREATOR is the hook Android uses to rebuild
 * single instances and arrays.
 */
package com.quavatra.base.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVUser;

import java.util.Date;

public class CommentModel implements Parcelable {

    public String content;
    public String quote;
    public boolean hidden;
    /**
     * 评论人
     */
    public AVUser author;
    /**
     * 评论对象
     */
    public AVUser replyTo;
    public PostModel post;

    public String imageUrl;
    public String thumbnailUrl;

    public int likeCount;

    public int replyCount;
    public int floor;
    public int status;
    public Date createdAt;

    public long timestamp;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.quote);
        // hidden travels as one byte, 1 or 0, and the constructor reads any nonzero byte back as
        // true.
        dest.writeByte((byte) (this.hidden ? 1 : 0));
        // Nested parcelables go through writeParcelable, which also accepts null; the reading side
        // passes a class loader that must be able to find each nested class.
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.replyTo, flags);
        dest.writeParcelable(this.post, flags);
        dest.writeString(this.imageUrl);
        dest.writeString(this.thumbnailUrl);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.replyCount);
        dest.writeInt(this.floor);
        dest.writeInt(this.status);
        dest.writeLong(this.timestamp);
    }

    public CommentModel() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them, so adding a field means
     * inserting it at the matching spot in both methods.
     */
    protected CommentModel(Parcel in) {
        this.content = in.readString();
        this.quote = in.readString();
        this.hidden = in.readByte() != 0;
        this.author = in.readParcelable(AVUser.class.getClassLoader());
        this.replyTo = in.readParcelable(AVUser.class.getClassLoader());
        this.post = in.readParcelable(PostModel.class.getClassLoader());
        this.imageUrl = in.readString();
        this.thumbnailUrl = in.readString();
        this.likeCount = in.readInt();
        this.replyCount = in.readInt();
        this.floor = in.readInt();
        this.status = in.readInt();
        this.timestamp = in.readLong();
    }

    public static final Creator<CommentModel> CREATOR = new Creator<CommentModel>() {
        @Override
        public CommentModel createFromParcel(Parcel source) {
            return new CommentModel(source);
        }

        @Override
        public CommentModel[] newArray(int size) {
            return new CommentModel[size];
        }
    };
}
