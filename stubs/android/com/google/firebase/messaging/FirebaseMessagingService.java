// Stand-in for Firebase Messaging's FirebaseMessagingService (firebase-messaging is not in the
// build; no push messages can reach this machine): a plain Service with the token callback.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
