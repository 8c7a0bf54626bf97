/*
 * A plain holder for a forum post's fields, passed between screens as a Parcelable. The parcel
 * constructor reads the fields in exactly the order writeToParcel writes them. Nested values go in
 * as parcels of their own: the author as an AVUser, the board as a ForumModel, and the votes as a
 * typed list rebuilt through VoteModel.CREATOR. Any new field must be added at the same position
 * in both methods, or every later value is read wrongly.
 */
package com.quavatra.base.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.avos.avoscloud.AVUser;

import java.util.ArrayList;

/**
 * A forum post (class "PostModel" on the server), parcelable so it can be passed to the detail
 * and comment screens and back.
 */
public class PostModel implements Parcelable {

    public String objectId;
    public String title;
    /**
     * Text with images as <img src="..."/> tags.
     */
    public String content;
    public boolean anonymous;
    public boolean canReply;
    public boolean hasVote;
    /**
     * 发帖人
     */
    public AVUser author;
    /**
     * This is written into the post's parcel as a nested ForumModel.
     */
    public ForumModel forum;
    /**
     * 1 once the post is deleted.
     */
    public int deleteFlag;
    public long lastUpdateTime;
    public long lastReplyTime;
    /**
     * "normal" for posts shown in the lists.
     */
    public String tag;
    public int replyCount;
    public ArrayList<VoteModel> votes;
    /**
     * Shows the mark on the left of the title in the list.
     */
    public boolean showLeftIcon;

    public PostModel() {
    }

    /**
     * This order must match writeToParcel exactly.
     */
    protected PostModel(Parcel in) {
        this.objectId = in.readString();
        this.title = in.readString();
        this.content = in.readString();
        this.anonymous = in.readByte() != 0;
        this.canReply = in.readByte() != 0;
        this.hasVote = in.readByte() != 0;
        // Each nested parcelable is read with its own class's loader. This is needed to rebuild
        // the saved class name that writeParcelable put in the parcel.
        this.author = in.readParcelable(AVUser.class.getClassLoader());
        this.forum = in.readParcelable(ForumModel.class.getClassLoader());
        this.deleteFlag = in.readInt();
        this.lastUpdateTime = in.readLong();
        this.lastReplyTime = in.readLong();
        this.tag = in.readString();
        this.replyCount = in.readInt();
        // A null list written by writeTypedList comes back as null here rather than as an empty
        // list.
        this.votes = in.createTypedArrayList(VoteModel.CREATOR);
        this.showLeftIcon = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.objectId);
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeByte((byte) (this.anonymous ? 1 : 0));
        dest.writeByte((byte) (this.canReply ? 1 : 0));
        dest.writeByte((byte) (this.hasVote ? 1 : 0));
        // writeParcelable stores the class name and then the content, and accepts null. So a post
        // with no author or no board comes back with null.
        dest.writeParcelable(this.author, flags);
        dest.writeParcelable(this.forum, flags);
        dest.writeInt(this.deleteFlag);
        dest.writeLong(this.lastUpdateTime);
        dest.writeLong(this.lastReplyTime);
        dest.writeString(this.tag);
        dest.writeInt(this.replyCount);
        dest.writeTypedList(this.votes);
        dest.writeByte((byte) (this.showLeftIcon ? 1 : 0));
    }

    public static final Creator<PostModel> CREATOR = new Creator<PostModel>() {
        @Override
        public PostModel createFromParcel(Parcel source) {
            return new PostModel(source);
        }

        @Override
        public PostModel[] newArray(int size) {
            return new PostModel[size];
        }
    };
}
