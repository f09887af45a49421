/*
 * Stand-in for the VPN SDK's Parcelable error wrapper (called members only).
 */
package com.anchorfree.hydrasdk.vpnservice;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.anchorfree.hydrasdk.exceptions.HydraException;

import app.vpn.ipc.ExceptionContainerCreator;

/**
 * Carries a {@link HydraException} across a Parcel as a Serializable.
 */
public class ExceptionContainer implements Parcelable {

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ExceptionContainer> CREATOR = new ExceptionContainerCreator();

    @NonNull
    public final HydraException exception;

    public ExceptionContainer(@NonNull HydraException exception) {
        this.exception = exception;
    }

    /** Reads what {@link #writeToParcel} writes: the exception as a Serializable. */
    public ExceptionContainer(@NonNull Parcel in) {
        exception = (HydraException) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeSerializable(exception);
    }
}
