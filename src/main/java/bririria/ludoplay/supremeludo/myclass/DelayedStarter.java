/*
 * Runnable that ConfigResponseListener posts to open the target screen from its stored activity.
 * It passes on isFromNotification=true when the launching intent carries it. When that extra is
 * present but false, nothing is started. Without the extra, the target opens plainly.
 */
package bririria.ludoplay.supremeludo.myclass;

import android.content.Intent;

class DelayedStarter implements Runnable {
    final ConfigResponseListener listener;

    DelayedStarter(ConfigResponseListener configResponseListener) {
        this.listener = configResponseListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.listener.activity, this.listener.targetClass);
        if (this.listener.activity.getIntent() != null && this.listener.activity.getIntent().hasExtra("isFromNotification")) {
            if (!this.listener.activity.getIntent().getBooleanExtra("isFromNotification", false)) {
                return;
            }
            intent.putExtra("isFromNotification", true);
        }
        this.listener.activity.startActivity(intent);
    }
}
