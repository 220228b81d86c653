package app.payment;

import android.content.Intent;

import com.peldalio.sdk.android.model.IntentDetails;
import com.ixravel.payment.views.PaymentActivity;

import app.core.AppUtils;
import app.core.MessageSeverity;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Handles payment results for PaymentActivity: PeldaLio intent details (mode 0) and Beldedor activity results (other modes).
 */
public final class PaymentResultCallback implements ActivityResultCallback<Object> {

    public final PaymentActivity activity;
    public final int mode;

    public PaymentResultCallback(final PaymentActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        // Mode 0 treats the result as IntentDetails; only a transaction status of SUCCESSFUL, in
        // any case, leads to an order status query, and a null result, null transaction or any
        // other status counts as a failure.
        PaymentActivity activity = this.activity;switch(this.mode){case 0:IntentDetails intentDetails=(IntentDetails)result;if(intentDetails!=null){if("SUCCESSFUL".equalsIgnoreCase(intentDetails.getTransaction()!=null?intentDetails.getTransaction().getStatus():null))
        {activity.presenter.queryOrderStatus();}

    else{activity.handlePaymentFailure();}

    }else{activity.handlePaymentFailure();}

    // Any other mode treats the result as an ActivityResult; a result code other than -1
    // (RESULT_OK) only marks the screen for refresh.
    return;default:ActivityResult activityResult=(ActivityResult)result;if(activityResult.getResultCode()!=-1){activity.refreshRequested=true;}

    else{Intent intent=activityResult.getData();if(intent==null||!intent.hasExtra("beldedor_id")||!intent.hasExtra("beldedor_status")){return;}

    // A missing intent or a missing beldedor_id or beldedor_status extra returns without any action.
    // Otherwise an id of failed or cancelled, or a status of failed, counts as a failure; the
    // error is shown and logged only when an order id exists and the status is not cancelled.
    boolean isBeldedorFail=(intent.getStringExtra("beldedor_id").equalsIgnoreCase("failed")||intent.getStringExtra("beldedor_id").equalsIgnoreCase("cancelled")||intent.getStringExtra("beldedor_status").equalsIgnoreCase("failed"));if(isBeldedorFail){String beldedorStatus=intent.getStringExtra("beldedor_status");String currentOrderId=intent.getStringExtra("order_id");if(currentOrderId!=null&&beldedorStatus!=null&&!beldedorStatus.equals("cancelled")){String errorMsg="Demo Kitchen - Order ID: "+currentOrderId+" -> "+activity.presenter.getPaymentGatewayName()+
        " Card Payment Failed (Reason: Beldedor "+beldedorStatus+")";
        AppUtils.showError(errorMsg);String consoleMsg="Card Payment Failed (Reason: Beldedor "+beldedorStatus+")";
        AppUtils.logOrderMessage(MessageSeverity.ERROR,currentOrderId,activity.presenter.getPaymentGatewayName(),consoleMsg);}

    // Every failure, whether logged or not, ends with a refresh request.
    activity.refreshRequested=true;}

    else{activity.presenter.queryOrderStatus();}

    }

    return;}

    }
}
