/*
 * Holds the signed-in user's session and profile behind a process-wide singleton; each getter
 * reads SpUtils under a fixed key, so the object keeps no copy and values written elsewhere show
 * up on the next call. clearAll deletes those same keys plus deviceToken, which BaseApplication
 * saves after push registration.
 */
package com.lorvavik.faku.account;

import com.lorvavik.faku.utils.SpUtils;

import java.util.Set;

public class AccountManager {


    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialised only on the first getInstance call, and JVM class
     * initialisation gives a single instance without explicit locking.
     */
    private static class SingletonHolder {

        private static final AccountManager instance = new AccountManager();

    }

    /**
     * Logs out by deleting every key the getters read, plus deviceToken; a key read by a new
     * getter must be added here too, or it survives logout.
     */
    public void clearAll() {

        SpUtils.remove2("isLogin");
        SpUtils.remove2("getAccountToken");
        SpUtils.remove2("deviceToken");
        SpUtils.remove2("getPhone");
        SpUtils.remove2("accountRole");
        SpUtils.remove2("nickname");
        SpUtils.remove2("companyName");
        SpUtils.remove2("licenseNum");
        SpUtils.remove2("identityCard");
        SpUtils.remove2("profilePic");
        SpUtils.remove2("email");
        SpUtils.remove2("address");
        SpUtils.remove2("isCertified");
        SpUtils.remove2("credentialsUrl");
    }


    /**
     * Defaults to false when the key is absent, so a fresh install or a cleared session reads as
     * logged out.
     */
    public boolean isLoggedIn() {
        return SpUtils.getBooleanOrDefault("isLogin", false);
    }

    public String getNickname() {
        return SpUtils.getString2("nickname");
    }

    public String getProfilePic() {
        return SpUtils.getString2("profilePic");
    }

    public String getCompanyName() {
        return SpUtils.getString2("companyName");
    }

    public String getLicenseNum() {
        return SpUtils.getString2("licenseNum");
    }

    public String getPhone() {
        return SpUtils.getString2("getPhone");
    }

    public String getAccountToken() {
        return SpUtils.getString2("getAccountToken");
    }

    public String getAccountRole() {
        return SpUtils.getString2("accountRole");
    }

    public String getIdentityCard() {
        return SpUtils.getString2("identityCard");
    }

    public String getEmail() {
        return SpUtils.getString2("email");
    }

    public String getAddress() {
        return SpUtils.getString2("address");
    }

    public boolean isCertified() {
        return SpUtils.getBooleanOrDefault("isCertified", false);
    }


    public Set<String> getCredentialsUrls() {
        return SpUtils.getStringSet2("credentialsUrl");
    }
}
