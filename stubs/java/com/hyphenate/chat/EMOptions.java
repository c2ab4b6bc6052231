// Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate.chat): the init options that the
// unused HApplication.initHXchat sets.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;
    private boolean autoTransferMessageAttachments;
    private boolean autoDownloadThumbnail;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoTransferMessageAttachments(boolean value) {
        this.autoTransferMessageAttachments = value;
    }

    public boolean getAutoTransferMessageAttachments() {
        return autoTransferMessageAttachments;
    }

    public void setAutoDownloadThumbnail(boolean value) {
        this.autoDownloadThumbnail = value;
    }

    public boolean getAutoDownloadThumbnail() {
        return autoDownloadThumbnail;
    }
}
