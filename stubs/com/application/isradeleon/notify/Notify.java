/*
 * Stand-in for the Notify library (com.application.isradeleon.notify), which no registry here
 * serves (README, "Stand-ins"). Only the calls the app makes: it posts a real notification through
 * NotificationManager on the channel named by the app's strings notify_channel_id,
 * notify_channel_name and notify_channel_description.
 */
package com.application.isradeleon.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class Notify {

    public enum NotifyImportance {
        MIN(NotificationManager.IMPORTANCE_MIN, NotificationCompat.PRIORITY_MIN),
        LOW(NotificationManager.IMPORTANCE_LOW, NotificationCompat.PRIORITY_LOW),
        HIGH(NotificationManager.IMPORTANCE_HIGH, NotificationCompat.PRIORITY_HIGH),
        MAX(NotificationManager.IMPORTANCE_MAX, NotificationCompat.PRIORITY_MAX);

        final int importance;
        final int priority;

        NotifyImportance(int importance, int priority) {
            this.importance = importance;
            this.priority = priority;
        }
    }

    private final Context context;
    private CharSequence title = "";
    private CharSequence content = "";
    private int smallIcon;
    private int color;
    private int largeIcon;
    private boolean largeCircularIcon;
    private Intent action;
    private boolean vibration;
    private NotifyImportance importance = NotifyImportance.HIGH;

    private Notify(Context context) {
        this.context = context;
    }

    public static Notify build(Context context) {
        return new Notify(context);
    }

    public Notify setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Notify setContent(CharSequence content) {
        this.content = content;
        return this;
    }

    public Notify setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
        return this;
    }

    /** A colour resource id. */
    public Notify setColor(int color) {
        this.color = color;
        return this;
    }

    public Notify setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    public Notify largeCircularIcon() {
        this.largeCircularIcon = true;
        return this;
    }

    /** The activity that a tap on the notification opens. */
    public Notify setAction(Intent action) {
        this.action = action;
        return this;
    }

    public Notify enableVibration(boolean vibration) {
        this.vibration = vibration;
        return this;
    }

    public Notify setImportance(NotifyImportance importance) {
        this.importance = importance;
        return this;
    }

    public void show() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = string("notify_channel_id");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    string("notify_channel_name"), importance.importance);
            channel.setDescription(string("notify_channel_description"));
            channel.enableVibration(vibration);
            manager.createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(content))
                .setSmallIcon(smallIcon)
                .setPriority(importance.priority)
                .setAutoCancel(true);
        if (color != 0) {
            builder.setColor(ContextCompat.getColor(context, color));
        }
        if (largeIcon != 0) {
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), largeIcon);
            builder.setLargeIcon(largeCircularIcon && bitmap != null ? circular(bitmap) : bitmap);
        }
        // Each notification's tap action has its own request code, so a later one leaves it valid.
        int id = (int) System.currentTimeMillis();
        if (action != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, action,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        if (vibration) {
            builder.setVibrate(new long[]{0, 250, 250, 250});
        }
        manager.notify(id, builder.build());
    }

    /** The app's string of that name: the app names the channel through these resources. */
    private String string(String name) {
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }

    private static Bitmap circular(Bitmap bitmap) {
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(output).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return output;
    }
}
