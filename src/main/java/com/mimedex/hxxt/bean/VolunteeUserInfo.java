/*
 * Carries a volunteer's profile (identity, contact, address, skills and image fields) between
 * Android components by flattening it into a Parcel. writeToParcel writes all 21 fields in a fixed
 * sequence. The protected constructor, reached through CREATOR, reads them back in that same
 * sequence. The two sequences must stay aligned.
 */
package com.mimedex.hxxt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VolunteeUserInfo implements Parcelable{
    public String volunteerNumber;
    public String name;
    public int sex;
    public String birthday;
    public String telephone;
    public String phone;
    public long country;
    public long nation;
    public int cardType;
    public String cardNo;
    public String postcode;
    public String email;
    public String province;
    public String city;
    public String area;
    public String address;
    public String speciality;
    public String job;
    public int education;
    public String volunteerImage;
    public String volunteerHorizontalImage;

    /**
     * Reads each field with the reader matching how it was written (readInt for int, readLong for
     * long, readString for String), in the same order as writeToParcel. Adding, removing or
     * reordering a field on one side only shifts every later value into the wrong field.
     */
    protected VolunteeUserInfo(Parcel in) {
        volunteerNumber = in.readString();
        name = in.readString();
        sex = in.readInt();
        birthday = in.readString();
        telephone = in.readString();
        phone = in.readString();
        country = in.readLong();
        nation = in.readLong();
        cardType = in.readInt();
        cardNo = in.readString();
        postcode = in.readString();
        email = in.readString();
        province = in.readString();
        city = in.readString();
        area = in.readString();
        address = in.readString();
        speciality = in.readString();
        job = in.readString();
        education = in.readInt();
        volunteerImage = in.readString();
        volunteerHorizontalImage = in.readString();
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(volunteerNumber);
        dest.writeString(name);
        dest.writeInt(sex);
        dest.writeString(birthday);
        dest.writeString(telephone);
        dest.writeString(phone);
        dest.writeLong(country);
        dest.writeLong(nation);
        dest.writeInt(cardType);
        dest.writeString(cardNo);
        dest.writeString(postcode);
        dest.writeString(email);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(area);
        dest.writeString(address);
        dest.writeString(speciality);
        dest.writeString(job);
        dest.writeInt(education);
        dest.writeString(volunteerImage);
        dest.writeString(volunteerHorizontalImage);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances. newArray
     * only allocates an array of the given size whose slots start as null.
     */
    public static final Creator<VolunteeUserInfo> CREATOR = new Creator<VolunteeUserInfo>() {
        @Override
        public VolunteeUserInfo createFromParcel(Parcel in) {
            return new VolunteeUserInfo(in);
        }

        @Override
        public VolunteeUserInfo[] newArray(int size) {
            return new VolunteeUserInfo[size];
        }
    };
}
