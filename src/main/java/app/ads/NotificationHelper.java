/*
 * Posts a notification that opens a given Intent when tapped. When imgUrl looks like a web URL,
 * the image is downloaded on the calling thread. A decoded bitmap gives a big-picture notification
 * on the "fast_Vpn_big" channel with a fixed id, timestamped from the time string. Otherwise
 * showTextNotification posts a big-text notification on the "fast_Vpn" channel, timestamped with
 * the current time, under an id taken from the clock. On Android O and later, the channel is
 * created or updated before each post, named after the title.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.Patterns;

import androidx.core.app.NotificationCompat;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import leafvpn.freevpn.ipchanger.unblocksites.R;

/**
 * Helper class for showing notifications, built with the
 * {@link NotificationCompat.Builder} helper class.
 */
public class NotificationHelper {
    private static final String TAG =  NotificationHelper.class.getSimpleName();

    /**
     * The identifier of the picture notification.
     */
    public int notificationId = 5434;

    public Context context;

    public NotificationHelper(Context context) {
        this.context = context;
    }

    public void showNotification(String title, String body, String time, Intent intent, String imgUrl) {
        // An empty or null body posts nothing at all.
        if (TextUtils.isEmpty(body))
            return;
        // With these flags, a tap reuses a running instance of the target activity at the top of
        // its task instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The millisecond clock cast to int keeps its low 32 bits, so calls at different times
        // usually get different request codes and separate PendingIntents.
        PendingIntent pIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The builder starts with no channel; each path sets its channel id just before build.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
        Uri notificationSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        if (!TextUtils.isEmpty(imgUrl)) {
            Bitmap mBitmap = null;
            // The download is tried only for strings longer than 4 characters that match the web
            // URL pattern. Anything else goes straight to the text notification.
            if (imgUrl != null && imgUrl.length() > 4 && Patterns.WEB_URL.matcher(imgUrl).matches()) {
                try {
                    URL url = new URL(imgUrl);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setDoInput(true);
                    connection.connect();
                    // Downloads and decodes the image synchronously on the calling thread. An
                    // IOException is printed and leaves mBitmap null.
                    mBitmap = BitmapFactory.decodeStream(connection.getInputStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // A failed download, or a stream the decoder returns null for, falls back to the text
            // notification.
            if (mBitmap != null) {
                NotificationCompat.BigPictureStyle newsstyle = new NotificationCompat.BigPictureStyle();
                newsstyle.setBigContentTitle(title);
                // The expanded summary gets the body with HTML markup turned into plain text; the
                // collapsed content text uses the raw body.
                newsstyle.setSummaryText(Html.fromHtml(body).toString());
                newsstyle.bigPicture(mBitmap);
                newsstyle.bigLargeIcon(mBitmap);
                builder.setSmallIcon(R.drawable.ic_status_bar)
                        .setTicker(title)
                        .setWhen(System.currentTimeMillis())
                        .setAutoCancel(true)
                        .setContentTitle(title)
                        .setContentIntent(pIntent)
                        .setSound(notificationSoundUri)
                        .setStyle(newsstyle);

                // time must match yyyy-MM-dd HH:mm:ss in the default time zone. When parsing
                // fails, timeLong stays the current time.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long timeLong = System.currentTimeMillis();
                try {
                    timeLong = format.parse(time).getTime();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String CHANNEL_ID = "fast_Vpn_big";
                // This setWhen overrides the current time set a few lines above with the parsed
                // time.
                Notification notification = builder.setWhen(timeLong)
                        .setSmallIcon(R.drawable.ic_status_bar)
                        .setLargeIcon(mBitmap)
                        .setContentText(body)
                        .setChannelId(CHANNEL_ID)
                        .build();

                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                // Channels exist only from API 26. Creating one with an existing id does not add a
                // duplicate, so this runs on every post.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, title, importance);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The fixed id means each new picture notification replaces the previous one.
                notificationManager.notify(notificationId, notification);
            } else {
                // The text path also ends up here when the URL is empty, badly formed or fails to
                // load.
                showTextNotification(builder, R.drawable.ic_status_bar, title, body,time, pIntent, notificationSoundUri);
            }
        } else {
            showTextNotification(builder, R.drawable.ic_status_bar, title, body, time, pIntent, notificationSoundUri);
        }
    }

    public final void showTextNotification(NotificationCompat.Builder builder, int smallIcon, String title, String body,String time, PendingIntent pIntent,
                                      Uri notificationSoundUri) {


        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(body);

        // A separate channel from the picture notifications, so the two kinds can carry different
        // channel settings.
        String CHANNEL_ID = "fast_Vpn";
        Notification notification = builder.setSmallIcon(smallIcon)
                .setTicker(title)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pIntent)
                .setSound(notificationSoundUri)
                .setStyle(bigTextStyle)
                .setChannelId(CHANNEL_ID)
                .setContentText(body)
                .build();

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, title, importance);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The id comes from the clock, so text notifications posted at different times usually
        // stack instead of replacing each other.
        notificationManager.notify((int) System.currentTimeMillis(), notification);
    }
}
