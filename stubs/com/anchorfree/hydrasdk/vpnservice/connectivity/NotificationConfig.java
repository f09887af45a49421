/*
 * Stand-in for the VPN SDK's notification config (called members only).
 */
package com.anchorfree.hydrasdk.vpnservice.connectivity;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.notification.NotificationConfigCreator;
import app.notification.StateNotificationCreator;

/**
 * How the VPN service's notification looks: on or off, title, channel, icons, click action, and a
 * title and message per state (connected, connecting, paused, idle). Any part may be absent.
 */
public class NotificationConfig implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<NotificationConfig> CREATOR = new NotificationConfigCreator();

    private final boolean disabled;
    @Nullable private final String title;
    @Nullable private final String channelId;
    private final int smallIconId;
    @Nullable private final String clickAction;
    @Nullable private final Bitmap icon;
    @Nullable private final StateNotification connected;
    @Nullable private final StateNotification connecting;
    @Nullable private final StateNotification paused;
    @Nullable private final StateNotification idle;

    /**
     * The SDK's default: shown, on the given channel, with the app's name and icon and the
     * default text of each state.
     */
    public NotificationConfig(@NonNull String channelId) {
        disabled = false;
        title = null;
        this.channelId = channelId;
        smallIconId = 0;
        clickAction = null;
        icon = null;
        connected = null;
        connecting = null;
        paused = null;
        idle = null;
    }

    /** Reads the fields in the order {@link #writeToParcel} writes them. */
    public NotificationConfig(@NonNull Parcel in) {
        disabled = in.readInt() != 0;
        title = in.readString();
        channelId = in.readString();
        smallIconId = in.readInt();
        clickAction = in.readString();
        icon = in.readTypedObject(Bitmap.CREATOR);
        connected = in.readTypedObject(StateNotification.CREATOR);
        connecting = in.readTypedObject(StateNotification.CREATOR);
        paused = in.readTypedObject(StateNotification.CREATOR);
        idle = in.readTypedObject(StateNotification.CREATOR);
    }

    public boolean isDisabled() {
        return disabled;
    }

    @Nullable
    public String title() {
        return title;
    }

    @Nullable
    public String getChannelID() {
        return channelId;
    }

    /** Drawable id of the small icon; 0 means none. */
    public int smallIconId() {
        return smallIconId;
    }

    @Nullable
    public String getClickAction() {
        return clickAction;
    }

    @Nullable
    public Bitmap icon() {
        return icon;
    }

    @Nullable
    public StateNotification getConnectedConfig() {
        return connected;
    }

    @Nullable
    public StateNotification getConnectingConfig() {
        return connecting;
    }

    @Nullable
    public StateNotification getPausedConfig() {
        return paused;
    }

    @Nullable
    public StateNotification getIdleConfig() {
        return idle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(disabled ? 1 : 0);
        dest.writeString(title);
        dest.writeString(channelId);
        dest.writeInt(smallIconId);
        dest.writeString(clickAction);
        dest.writeTypedObject(icon, flags);
        dest.writeTypedObject(connected, flags);
        dest.writeTypedObject(connecting, flags);
        dest.writeTypedObject(paused, flags);
        dest.writeTypedObject(idle, flags);
    }

    /** Title and message of the notification in one state; either may be absent. */
    public static class StateNotification implements Parcelable {

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<StateNotification> CREATOR = new StateNotificationCreator();

        @Nullable private final String title;
        @Nullable private final String message;

        /** Reads the fields in the order {@link #writeToParcel} writes them. */
        public StateNotification(@NonNull Parcel in) {
            title = in.readString();
            message = in.readString();
        }

        @Nullable
        public String getTitle() {
            return title;
        }

        @Nullable
        public String getMessage() {
            return message;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(@NonNull Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(message);
        }
    }
}
