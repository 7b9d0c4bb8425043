/*
 * Stand-in for ShareSDK's third-party sign-in platform (not served by any registry). No platform
 * is reachable: nothing signs in through it.
 */
package cn.sharesdk.framework;

public class Platform {

    private final String name;
    private final PlatformDb db = new PlatformDb();

    public Platform(String name) {
        this.name = name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public String getName() {
        return name;
    }
}
