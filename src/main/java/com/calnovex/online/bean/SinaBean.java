/*
 * Holds the profile fields read from a Weibo users/show response; profile_image_url keeps the
 * underscore so the field name matches the JSON key, and renaming it would leave the value null.
 */
package com.calnovex.online.bean;

/**
 * The Weibo user's public profile, as the Weibo users/show API returns it.
 */
public class SinaBean {

    private String name;
    private String gender;
    private String profile_image_url;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    @Override
    public String toString() {
        return "SinaBean{" +
                "name='" + name + '\'' +
                ", gender='" + gender + '\'' +
                ", profile_image_url='" + profile_image_url + '\'' +
                '}';
    }
}
