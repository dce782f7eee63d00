/*
 * Parcelable record of one comment: who wrote it (key and name), the text, an entity name, the
 * date and a failed flag. The Parcel constructor reads the six fields in exactly the order
 * writeToParcel writes them, so any field added to one must be added at the same position in the
 * other. The public no-argument constructor leaves every field null or false, for filling through
 * setters.
 */
package com.evdezo.go.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class CommentsModel implements Parcelable {

    public static final Creator<CommentsModel> CREATOR = new Creator<CommentsModel>() {
        @Override
        public CommentsModel createFromParcel(Parcel in) {
            return new CommentsModel(in);
        }

        @Override
        public CommentsModel[] newArray(int size) {
            return new CommentsModel[size];
        }
    };
    private String commenterKey;
    private String commenterName;
    private String comment;
    private String entityName;
    private Date date;

    /**
     * Marks a comment whose submission did not succeed; it is parcelled as a single byte.
     */
    private boolean isFailed;

    public CommentsModel() {
    }

    protected CommentsModel(Parcel in) {
        commenterKey = in.readString();
        commenterName = in.readString();
        comment = in.readString();
        entityName = in.readString();
        // Date goes through Java serialization rather than a long timestamp, so a null date
        // survives the round trip as null.
        date = (Date) in.readSerializable();
        isFailed = in.readByte() != 0;
    }

    public String getCommenterKey() {
        return commenterKey;
    }

    public void setCommenterKey(String commenterKey) {
        this.commenterKey = commenterKey;
    }

    public String getCommenterName() {
        return commenterName;
    }

    public void setCommenterName(String commenterName) {
        this.commenterName = commenterName;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(commenterKey);
        dest.writeString(commenterName);
        dest.writeString(comment);
        dest.writeString(entityName);
        dest.writeSerializable(date);
        dest.writeByte((byte) (isFailed ? 1 : 0));
    }

    public boolean isFailed() {
        return isFailed;
    }

    public void setFailed(boolean failed) {
        isFailed = failed;
    }

    public String getEntityName() {
        return entityName;
    }

    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }
}
