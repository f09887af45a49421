/*
 * Stand-in for ics-openvpn's LogItem (not served here): called members only.
 */
package de.blinkt.openvpn.core;

import android.os.Parcel;
import android.os.Parcelable;

import app.vpn.core.LogItemCreator;

/**
 * One line of the connection log: its text and when it was logged.
 */
public class LogItem implements Parcelable {

    public static final Parcelable.Creator CREATOR = new LogItemCreator();

    public final String message;
    public final long logtime;

    public LogItem(Parcel parcel) {
        message = parcel.readString();
        logtime = parcel.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only text and time are parcelled, unlike ics-openvpn's LogItem.
        dest.writeString(message);
        dest.writeLong(logtime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
