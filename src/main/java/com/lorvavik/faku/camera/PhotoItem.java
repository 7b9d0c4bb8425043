/*
 * Holds one saved photo's file path and timestamp, passes through a Parcel, and orders newer
 * photos first.
 */
package com.lorvavik.faku.camera;

import android.os.Parcel;
import android.os.Parcelable;

public class PhotoItem implements Parcelable,Comparable {
    private String path;
    private long timestamp;
    /**
     * Not written to the Parcel, so a reconstructed item always has false.
     */
    private boolean uploaded;

    public PhotoItem(String path, long timestamp){
        this.path=path;
        this.timestamp=timestamp;
        uploaded = false;
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public PhotoItem(Parcel in){
        path = in.readString();
        timestamp = in.readLong();
    }


    public int compareTimestamp(PhotoItem photoItem){
        if(photoItem ==null){
            return 1;

        }else{
            // Computed as (other − this) / 1000: this at 5000 ms against other at 2000 ms gives
            // -3, so the newer item sorts first; gaps under 1000 ms compare as 0.
            return (int)((photoItem.getTimestamp()-timestamp)/1000);
        }
    }

    public String getPath() {
        return path;
    }

    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel,int i) {
        parcel.writeString(path);
        parcel.writeLong(timestamp);
    }

    @Override
    public int compareTo(Object photoItem) {
        return this.compareTimestamp((PhotoItem)photoItem);
    }

    public static final Creator<PhotoItem> CREATOR = new Creator<PhotoItem>(){
        @Override
        public PhotoItem createFromParcel(Parcel in) {
            return new PhotoItem(in);
        }

        @Override
        public PhotoItem[] newArray(int size) {
            return new PhotoItem[size];
        }
    };

}
