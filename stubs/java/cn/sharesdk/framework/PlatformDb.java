/*
 * Stand-in for ShareSDK's stored sign-in of a platform: empty, as no platform signs in.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    private String token = "";
    private String userName = "";
    private String userIcon = "";
    private String userGender = "";

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public String getUserGender() {
        return userGender;
    }
}
