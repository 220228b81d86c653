/*
 * Follow-up work for the payment screen, picked by an integer mode. A card failure either offers
 * cash through a dialog or shows an error. Mode 1 hands the work to the UI thread as a mode 2
 * task. The default branch may set an exact wake-up alarm for the rating receiver, then always
 * opens the main screen and finishes the payment activity. Every branch reads and changes state on
 * the shared activity.
 */
package app.payment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixravel.main.MainActivity;
import com.ixravel.payment.views.PaymentActivity;
import com.ixravel.ratings.AppRatingBroadcastReceiver;

import app.core.AppPreferences;

/**
 * Payment screen follow-ups: card failure prompt (mode 0), posting the navigation to the UI thread (mode 1),
 * and scheduling the rating prompt before returning to the main screen (other modes).
 */
public final class DelayedNavigationTask implements Runnable {

    public final PaymentActivity activity;
    public final int mode;

    public DelayedNavigationTask(final PaymentActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The cash fallback is offered only when the cash card exists and is visible; Yes uses
        // DialogClickListener mode 0, which switches to cash, and No uses mode 1, which only
        // dismisses.
        PaymentActivity activity = this.activity;switch(this.mode){case 0:if(activity.cashCard!=null&&activity.cashCard.getVisibility()==View.VISIBLE){activity.showPaymentAlertDialog("",AppPreferences.getInstance().translateOrDefault("card_payment_failed_pay_with_cash","Card payment failed. Do you want to Pay with Cash instead?"),AppPreferences.getInstance().translate("yes_caps"),new DialogClickListener(activity,0),AppPreferences.getInstance().translate("no_caps"),new DialogClickListener(activity,1));}

    else{if(activity.processingDialog!=null){activity.processingDialog.dismissAllowingStateLoss();}

    // Without a visible cash option, the processing dialog is closed before the card_failed error
    // is shown.
    activity.showError(AppPreferences.getInstance().translate("card_failed"));}

    // Mode 1 re-posts a mode 2 task, which reaches the default branch on the UI thread. The rating
    // alarm is considered only when a concept is loaded and its prompt delay is above zero.
    return;case 1:activity.runOnUiThread(new DelayedNavigationTask(activity,2));return;default:if(AppPreferences.getInstance().getConcept()!=null){long configuredDelay=AppPreferences.getInstance().getConcept().getPromptRatingSeconds();if(configuredDelay>0){

    // The delay in seconds becomes a wall-clock time; for example, 30 gives now plus 30000 ms.
    // Cancelling the same request-code-0 broadcast first replaces any earlier rating alarm. Above
    // S_V2 the exact-alarm permission is checked.
    long triggerTime=System.currentTimeMillis()+(configuredDelay*1000L);Intent alarmIntent=new Intent(activity,AppRatingBroadcastReceiver.class);PendingIntent p_intent=PendingIntent.getBroadcast(activity,0,alarmIntent,PendingIntent.FLAG_UPDATE_CURRENT|PendingIntent.FLAG_IMMUTABLE);AlarmManager alarmManager=(AlarmManager)activity.getSystemService(Context.ALARM_SERVICE);if(alarmManager!=null){alarmManager.cancel(p_intent);boolean canScheduleWithAlarmManager=true;if(Build.VERSION.SDK_INT>Build.VERSION_CODES.S_V2){canScheduleWithAlarmManager=alarmManager.canScheduleExactAlarms();}

    // When exact alarms are not allowed, no alarm is set and the code still navigates.
    if(canScheduleWithAlarmManager){alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,triggerTime,p_intent);}

    }

    }

    }

    // This runs whether or not an alarm was set, and pendingMessage is sent as the order id.
    Intent openMainActivity=new Intent(activity,MainActivity.class);openMainActivity.putExtra("payment",true);openMainActivity.putExtra("order_id",activity.pendingMessage);activity.startActivity(openMainActivity);activity.finish();return;}

    }
}
