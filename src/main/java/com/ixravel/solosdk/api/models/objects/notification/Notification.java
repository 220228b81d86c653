package com.ixravel.solosdk.api.models.objects.notification;

public class Notification {
    public NotifData getNotifData() { return null; }
}
