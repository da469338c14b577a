/*
 * Parcelable copy of a TakePhoto TImage, built by of or ofList so that picked images can be
 * returned in an intent extra. writeToParcel and the Parcel constructor must keep the same field
 * order: original path, compressed path, cropped byte, compressed byte. Any field added to one of
 * them must be added to the other at the same position, or every later field reads back shifted.
 */
package com.calnovex.online.business.takephoto;

import android.os.Parcel;
import android.os.Parcelable;

import com.jph.takephoto.model.TImage;

import java.util.ArrayList;

public class PhotoInfo implements Parcelable {
    private String originalPath;      //原始路径
    private String compressPath;      //压缩后路径
    private TImage.FromType fromType; //来源
    private boolean cropped;          //是否裁剪
    private boolean compressed;       //是否压缩

    public PhotoInfo() {
    }

    /**
     * Copies the library image's paths, source type and crop and compress flags; tImage must not
     * be null.
     */
    public static PhotoInfo of(TImage tImage) {
        PhotoInfo photoInfo = new PhotoInfo();
        photoInfo.originalPath = tImage.getOriginalPath();
        photoInfo.compressPath = tImage.getCompressPath();
        photoInfo.fromType = tImage.getFromType();
        photoInfo.cropped = tImage.isCropped();
        photoInfo.compressed = tImage.isCompressed();
        return photoInfo;
    }

    /**
     * A null input gives an empty list rather than null, so callers can iterate the result
     * directly.
     */
    public static ArrayList<PhotoInfo> ofList(ArrayList<TImage> list) {
        ArrayList<PhotoInfo> photoInfos = new ArrayList<>();
        if (list != null) {
            for (TImage tImage : list) {
                photoInfos.add(of(tImage));
            }
        }
        return photoInfos;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public TImage.FromType getFromType() {
        return fromType;
    }

    public void setFromType(TImage.FromType fromType) {
        this.fromType = fromType;
    }

    public boolean isCropped() {
        return cropped;
    }

    public void setCropped(boolean cropped) {
        this.cropped = cropped;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean takes one byte, 1 for true and 0 for false. The constructor below reads the
     * fields back in exactly this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.originalPath);
        dest.writeString(this.compressPath);
        dest.writeByte(this.cropped ? (byte) 1 : (byte) 0);
        dest.writeByte(this.compressed ? (byte) 1 : (byte) 0);
    }

    /**
     * Any non-zero byte reads back as true.
     */
    protected PhotoInfo(Parcel in) {
        this.originalPath = in.readString();
        this.compressPath = in.readString();
        this.cropped = in.readByte() != 0;
        this.compressed = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild PhotoInfo lists from intent extras, as
     * getParcelableArrayListExtra does in TakePhotoHelper.
     */
    public static final Creator<PhotoInfo> CREATOR = new Creator<PhotoInfo>() {
        @Override
        public PhotoInfo createFromParcel(Parcel source) {
            return new PhotoInfo(source);
        }

        @Override
        public PhotoInfo[] newArray(int size) {
            return new PhotoInfo[size];
        }
    };

    public enum FromType {
        CAMERA, OTHER
    }
}
