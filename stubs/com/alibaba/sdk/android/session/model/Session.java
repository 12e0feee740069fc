// Stand-in for the trade SDK (account sign-in, not rebuilt): a signed-in account.
package com.alibaba.sdk.android.session.model;

public class Session {
    private final User user;

    public Session(User user) {
        this.user = user;
    }

    public String getUserId() {
        return user.id;
    }

    public User getUser() {
        return user;
    }

    public static class User {
        public final String id, nick, avatarUrl;

        public User(String id, String nick, String avatarUrl) {
            this.id = id;
            this.nick = nick;
            this.avatarUrl = avatarUrl;
        }
    }
}
