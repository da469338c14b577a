/*
 * Gathers one local video's media store values into public fields that a reader fills one by one;
 * only data and duration have getters, so other code reads the fields directly. Fields that are
 * never set keep Java defaults, 0 or null.
 */
package com.calnovex.online.bean;

/**
 * One local video as read from the media store, with its thumbnail. The fields are public and set
 * straight from the media store columns; data is the file path and duration is in milliseconds.
 */
public class VideoInfo {

    public int id;
    public String data;
    /**
     * A long, so a file above 2 GiB still fits where an int would overflow.
     */
    public long size;
    public String displayName;
    public String title;
    public long dateAdded;
    public long dateModified;
    public String mimeType;
    /**
     * Milliseconds as a long, so 90500 means 90.5 seconds; divide by 1000 before showing seconds.
     */
    public long duration;
    public String artist;
    public String album;
    public String resolution;
    public String description;
    public int isPrivate;
    public String tags;
    public String category;
    /**
     * latitude and longitude are separate doubles here, unlike the [longitude, latitude] lists of
     * the network beans, and stay 0.0 when not set.
     */
    public double latitude;
    public double longitude;
    public int dateTaken;
    public int miniThumbMagic;
    public String bucketId;
    public String bucketDisplayName;
    public int bookmark;
    // 缩略图
    public String thumbnailData;
    public int kind;
    public long width;
    public long height;

    /**
     * getData and getDuration return the same public fields, so a write to data or duration shows
     * through them at once.
     */
    public String getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "id=" + id +
                ", data='" + data + '\'' +
                ", size=" + size +
                ", displayName='" + displayName + '\'' +
                ", title='" + title + '\'' +
                ", dateAdded=" + dateAdded +
                ", dateModified=" + dateModified +
                ", mimeType='" + mimeType + '\'' +
                ", duration=" + duration +
                ", artist='" + artist + '\'' +
                ", album='" + album + '\'' +
                ", resolution='" + resolution + '\'' +
                ", description='" + description + '\'' +
                ", isPrivate=" + isPrivate +
                ", tags='" + tags + '\'' +
                ", category='" + category + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", dateTaken=" + dateTaken +
                ", miniThumbMagic=" + miniThumbMagic +
                ", bucketId='" + bucketId + '\'' +
                ", bucketDisplayName='" + bucketDisplayName + '\'' +
                ", bookmark=" + bookmark +
                ", thumbnailData='" + thumbnailData + '\'' +
                ", kind=" + kind +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
