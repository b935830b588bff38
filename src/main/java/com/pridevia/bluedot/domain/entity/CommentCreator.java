/*
 * Comment's Parcel constructor does the reading; newArray gives a Comment array of the asked size
 * with every slot null.
 */
package com.pridevia.bluedot.domain.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Comment from what Comment.writeToParcel wrote.
 */
class CommentCreator implements Parcelable.Creator<Comment> {

    @Override
    public Comment createFromParcel(Parcel in) {
        return new Comment(in);
    }

    @Override
    public Comment[] newArray(int size) {
        return new Comment[size];
    }
}
