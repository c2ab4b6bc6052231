// Stand-in for the JMessage SDK (cn.jpush.im): a chat user's profile (user name, nickname, avatar file).
package cn.jpush.im.android.api.model;

import java.io.File;
import java.io.Serializable;

public class UserInfo implements Serializable {
    public enum Field {
        nickname, signature, all
    }

    private final String userName;
    private final String appKey;
    private String nickname;
    private String signature;
    private String avatarPath;

    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public UserInfo copy() {
        UserInfo u = new UserInfo(userName, appKey);
        u.nickname = nickname;
        u.signature = signature;
        u.avatarPath = avatarPath;
        return u;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /** Nickname when set, else the user name. */
    public String getDisplayName() {
        // This stub has no note name, unlike JMessage, which prefers a note name over the
        // nickname.
        return nickname == null || nickname.isEmpty() ? userName : nickname;
    }

    /** Local path of the avatar image, or null. */
    public String getAvatar() {
        // JMessage gives the avatar's media id here, not a file path.
        return avatarPath;
    }

    public File getAvatarFile() {
        return avatarPath == null ? null : new File(avatarPath);
    }

    public void setAvatarPath(String avatarPath) {
        this.avatarPath = avatarPath;
    }

    @Override
    public String toString() {
        return "UserInfo{" + userName + ", " + nickname + "}";
    }
}
