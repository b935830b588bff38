/*
 * Comment entity that Android can pass between components as a Parcelable, so the package-private
 * parcel constructor and writeToParcel must keep the same field order, and CREATOR is the static
 * field the Parcelable contract looks up to rebuild instances. A comment may hold a parent
 * comment, which is parcelled recursively, plus a location and target Location, a rating, a reply
 * count and a pinned flag. The key is set only by the constructors; every other field but pinned
 * is changed through setters after creation.
 */
package com.pridevia.bluedot.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Comment implements Parcelable {

    public static final Creator<Comment> CREATOR = new CommentCreator();
    private Comment parent;
    private String text, key, label, author;
    private Location target, location;
    private int rating, replyCount;
    private boolean pinned;

    /**
     * The read order must match writeToParcel exactly: parent, text, author, key, label, location,
     * target, rating, replyCount, pinned. Note that author comes after text and before key.
     */
    Comment(Parcel in) {
        parent = in.readParcelable(Comment.class.getClassLoader());
        text = in.readString();
        author = in.readString();
        key = in.readString();
        label = in.readString();
        location = in.readParcelable(Location.class.getClassLoader());
        target = in.readParcelable(Location.class.getClassLoader());
        rating = in.readInt();
        replyCount = in.readInt();
        pinned = in.readByte() != 0;
    }

    /**
     * Only the key is set; text, author, label, parent and both Locations stay null, rating and
     * replyCount 0 and pinned false until set.
     */
    public Comment(String key) {
        this.key = key;
    }

    public String getText() {
        return text;
    }

    /**
     * The value is stored as given with no range check, so a negative rating is kept as is.
     */
    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setParent(Comment parent) {
        // A parent is kept only when it is non-null and its key differs from this comment's key,
        // so a comment cannot be linked to itself by key; TextUtils.equals treats two null keys as
        // equal, so two key-less comments are also refused. A rejected value leaves any earlier
        // parent in place, and passing null never clears it.
        if (null != parent && !TextUtils.equals(this.key, parent.key)) this.parent = parent;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAuthor() {
        return author;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public void setTarget(Location target) {
        this.target = target;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Comment getParent() {
        return parent;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getRating() {
        return rating;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled contents include no file descriptors.
        return 0;
    }

    public Location getLocation() {
        return location;
    }

    public String getLabel() {
        return label;
    }

    public String getKey() {
        return key;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public Location getTarget() {
        return target;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the parent as a Parcelable runs its own writeToParcel, so the whole chain of
        // ancestors goes into the parcel; a null parent or Location is written as a null marker,
        // which readParcelable turns back into null.
        dest.writeParcelable(parent, 0);
        dest.writeString(text);
        dest.writeString(author);
        dest.writeString(key);
        dest.writeString(label);
        dest.writeParcelable(location, 0);
        dest.writeParcelable(target, 0);
        dest.writeInt(rating);
        dest.writeInt(replyCount);
        // pinned travels as one byte, 1 or 0, and the parcel constructor reads any non-zero byte
        // as true.
        dest.writeByte((byte) (pinned ? 1 : 0));
    }
}
