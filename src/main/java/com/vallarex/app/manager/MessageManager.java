package com.vallarex.app.manager;

import android.content.Context;

import com.vallarex.app.VallarexApp;
import com.vallarex.service.store.dao.MessageDao;
import com.vallarex.service.store.db.MessageDb;
import com.vallarex.service.store.db.User;

import java.util.List;

/**
 * The signed-in user's messages kept in the local store (MessageDb rows).
 */
public class MessageManager {

    private static final MessageManager INSTANCE = new MessageManager();

    public static MessageManager getInstance() {
        return INSTANCE;
    }

    /** Number of stored messages of the signed-in user; 0 when nobody is signed in. */
    public long getUnreadCount() {
        Context context = VallarexApp.getAppContext();
        if (context == null || VallarexApp.userDao == null) {
            return 0;
        }
        User user = VallarexApp.getCurrentUser();
        if (user == null || user.getUserid() == null) {
            return 0;
        }
        List<MessageDb> messages = new MessageDao(context).findAll();
        long count = 0;
        if (messages != null) {
            for (MessageDb m : messages) {
                if (user.getUserid().equals(m.getUserid())) {
                    count++;
                }
            }
        }
        return count;
    }
}
