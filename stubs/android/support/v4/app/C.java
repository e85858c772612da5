// Stand-in bridge: the notification builder under its short name, over NotificationCompat.Builder.
package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

public final class C {
    private final NotificationCompat.Builder builder;

    public C(Context context) {
        builder = new NotificationCompat.Builder(context);
    }

    public C a(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public C b(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public C a(long when) {
        builder.setWhen(when);
        return this;
    }

    public C a(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public C a(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public C a(int icon) {
        builder.setSmallIcon(icon);
        return this;
    }

    public C a(Uri sound) {
        builder.setSound(sound);
        return this;
    }

    public C a(int argb, int onMs, int offMs) {
        builder.setLights(argb, onMs, offMs);
        return this;
    }

    public Notification a() {
        return builder.build();
    }
}
