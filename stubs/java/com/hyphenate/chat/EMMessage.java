/* Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate, its native libraries cannot load here): only the members this app calls, backed by the in-memory message service of the Tencent IM stand-in (com.tencent.imsdk.TIMManager). */
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;

/**
 * A chat message as it travels in an Intent: who sent it and to which conversation. Made from a
 * sent or received message of the Tencent stand-in.
 */
public class EMMessage implements Parcelable {

    private final String userName;
    private final String conversationId;

    public EMMessage(TIMMessage message) {
        TIMConversation conversation = message.getConversation();
        this.userName = message.getSender();
        this.conversationId = conversation != null ? conversation.getPeer() : "";
    }

    private EMMessage(Parcel in) {
        userName = in.readString();
        conversationId = in.readString();
    }

    /** The user who sent the message. */
    public String getUserName() {
        return userName;
    }

    /** The group id, or the peer user of a one-to-one message. */
    public String conversationId() {
        return conversationId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userName);
        dest.writeString(conversationId);
    }

    public static final Creator<EMMessage> CREATOR = new Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            return new EMMessage(in);
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
