/*
 * Binds a payment-card form to a PaymentSheetViewModel and keeps the two in sync in both
 * directions. The model pushes values out: LiveData observers set bits in mDirtyFlags through
 * onFieldChange, and executeBindings later reads those bits and copies only the affected model
 * values into the views. Input comes back in: the four edit texts write their text into the
 * model's MutableLiveData through the inverse listeners. Focus, text-watch and click events are
 * routed by numeric source id into the model's validators and actions. Nothing is shown until
 * setViewModel or invalidateAll has queued a rebind and executeBindings has run.
 */
package com.beldedor.android.sdk.databinding;

import bindingadapters.ProgressHelper;

import textwatchers.AddressView;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputLayout;
import com.beldedor.android.sdk.BR;
import com.beldedor.android.sdk.ResourceIds;
import com.beldedor.android.sdk.data.LiveDataValidator;
import com.beldedor.android.sdk.data.PaymentSheetViewModel;
import com.beldedor.android.sdk.util.BindingAdaptersKt;

/**
 * Implements the three generated callback Listener interfaces so that each callback object built
 * in the constructor can call back into this binding with its source id.
 */
public class ActivityPaymentSheetBindingImpl extends ActivityPaymentSheetBinding implements com.beldedor.android.sdk.generated.callback.OnFocusChangeListener.Listener, com.beldedor.android.sdk.generated.callback.AfterTextChanged.Listener, com.beldedor.android.sdk.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * sub-bindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps resource ids to slots 12–15 of the bindings array for views that carry an id but no
     * binding expression; the constructor passes these on to the superclass as plain view
     * references.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ResourceIds.ViewIds.constraintLayout, 12);
        sViewsWithIds.put(ResourceIds.ViewIds.textView, 13);
        sViewsWithIds.put(ResourceIds.ViewIds.linearLayout2, 14);
        sViewsWithIds.put(ResourceIds.ViewIds.linearLayout, 15);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    /**
     * mboundView3, 5, 7 and 9 are the edit texts inside the name, number, expiry and security-code
     * layouts. They hold the two-way bound text for getName, getNumber, getExpiry and getCvc in
     * that order.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView3;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView5;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView9;
    /**
     * Source ids for the callbacks: 1, 3, 5 and 6 are focus listeners for the name, number, expiry
     * and security-code fields; 2 and 4 watch text on the number and expiry fields; 7 handles
     * clicks on the pay button.
     */
    @Nullable
    private final View.OnFocusChangeListener mCallback6;
    @Nullable
    private final AddressView mCallback2;
    @Nullable
    private final View.OnFocusChangeListener mCallback5;
    @Nullable
    private final View.OnFocusChangeListener mCallback1;
    @Nullable
    private final AddressView mCallback4;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnFocusChangeListener mCallback3;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        // Runs when the name edit text changes and copies its current text into
        // viewModel.getName(). That setValue makes the LiveData observer in slot 7 set bit 0x80,
        // so the next executeBindings passes the same text back through setTextIfChanged.
        @Override
        public void onChange() {
            // Inverse of viewModel.getName().getValue()
            //         is viewModel.getName().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = mboundView3.getText().toString();
            // localize variables for thread safety
            // viewModel.getName()
            MutableLiveData<String> viewModelName = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            PaymentSheetViewModel viewModel = mViewModel;
            // viewModel.getName() != null
            boolean viewModelNameJavaLangObjectNull = false;

            // With no view model, or when getName() returns null, the typed text is dropped rather
            // than stored, and no exception is thrown.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getName();

                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {




                    viewModelName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same two-way write-back as for the name, here into viewModel.getNumber(); the resulting
     * observer event sets bit 0x10 (local field 4).
     */
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getNumber().getValue()
            //         is viewModel.getNumber().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = mboundView5.getText().toString();
            // localize variables for thread safety
            // viewModel
            PaymentSheetViewModel viewModel = mViewModel;
            // viewModel.getNumber() != null
            boolean viewModelNumberJavaLangObjectNull = false;
            // viewModel.getNumber()
            MutableLiveData<String> viewModelNumber = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelNumber = viewModel.getNumber();

                viewModelNumberJavaLangObjectNull = (viewModelNumber) != (null);
                if (viewModelNumberJavaLangObjectNull) {




                    viewModelNumber.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the expiry edit text into viewModel.getExpiry(); the observer in slot 3 then sets bit
     * 0x8.
     */
    private InverseBindingListener mboundView7androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getExpiry().getValue()
            //         is viewModel.getExpiry().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = mboundView7.getText().toString();
            // localize variables for thread safety
            // viewModel
            PaymentSheetViewModel viewModel = mViewModel;
            // viewModel.getExpiry()
            MutableLiveData<String> viewModelExpiry = null;
            // viewModel.getExpiry() != null
            boolean viewModelExpiryJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelExpiry = viewModel.getExpiry();

                viewModelExpiryJavaLangObjectNull = (viewModelExpiry) != (null);
                if (viewModelExpiryJavaLangObjectNull) {




                    viewModelExpiry.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Writes the security-code edit text into viewModel.getCvc(); the observer in slot 8 then sets
     * bit 0x100.
     */
    private InverseBindingListener mboundView9androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getCvc().getValue()
            //         is viewModel.getCvc().setValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = mboundView9.getText().toString();
            // localize variables for thread safety
            // viewModel.getCvc() != null
            boolean viewModelCvcJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCvc()
            MutableLiveData<String> viewModelCvc = null;
            // viewModel
            PaymentSheetViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCvc = viewModel.getCvc();

                viewModelCvcJavaLangObjectNull = (viewModelCvc) != (null);
                if (viewModelCvcJavaLangObjectNull) {




                    viewModelCvc.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per reason to rebind: bits 0x1 through 0x100 match local fields 0–8 in
     * onFieldChange, 0x200 means a new view model was set, and 0x400 means a full invalidation.
     * Starting at -1L makes every bit set until the constructor's invalidateAll replaces it with
     * 0x400.
     */
    private long mDirtyFlags = -1L;
    // ViewModel old value if StatusGetValue is used
    private PaymentSheetViewModel.Status mOldViewModelStatusGetValue;

    /**
     * Resolves all 16 view slots of the layout in a single pass (indices 0–15) and hands the array
     * to the private constructor.
     */
    public ActivityPaymentSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityPaymentSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the count of observable local fields, matching cases 0–8 in onFieldChange and
        // the slot ids passed to updateLiveDataRegistration.
        super(bindingComponent, root, 9
            , (TextView) bindings[1]
            , (TextInputLayout) bindings[6]
            , (TextInputLayout) bindings[4]
            , (TextInputLayout) bindings[8]
            , (CircularProgressIndicator) bindings[11]
            , (ConstraintLayout) bindings[12]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[14]
            , (TextInputLayout) bindings[2]
            , (Button) bindings[10]
            , (TextView) bindings[13]
            );
        // initialize components


        this.amount.setTag(null);
        this.cardExpiryDateInput.setTag(null);
        this.cardNumberInput.setTag(null);
        this.cardSecurityCodeInput.setTag(null);
        this.circularProgressIndicator.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputEditText) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputEditText) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (com.google.android.material.textfield.TextInputEditText) bindings[9];
        this.mboundView9.setTag(null);
        this.nameOnCardInput.setTag(null);
        this.payButton.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 6);
        // Each callback stores its source id. The _internalCallback methods switch on that id, so
        // changing an id here also requires changing the matching case below.
        mCallback2 = new com.beldedor.android.sdk.generated.callback.AfterTextChanged(this, 2);
        mCallback5 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 5);
        mCallback1 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 1);
        mCallback4 = new com.beldedor.android.sdk.generated.callback.AfterTextChanged(this, 4);
        mCallback7 = new com.beldedor.android.sdk.generated.callback.OnClickListener(this, 7);
        mCallback3 = new com.beldedor.android.sdk.generated.callback.OnFocusChangeListener(this, 3);
        // Queues the first full bind; without it the views would show nothing and have no
        // listeners until a view model is set.
        invalidateAll();
    }

    /**
     * Assigns 0x400 instead of OR-ing it in. This is enough because every apply mask in
     * executeBindings includes 0x400, so the full pass rewrites everything any other pending bit
     * would have.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings to run later rather than binding at once.
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is still set, which covers both queued model
     * changes and a pending full invalidation.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted. Any other id leaves the binding untouched and returns false,
     * so callers can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PaymentSheetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new model and sets bit 0x200. Every read block in executeBindings checks that
     * bit, so all LiveData values are re-read and all observers are re-registered against the new
     * model.
     */
    @Override
    public void setViewModel(@Nullable PaymentSheetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration, so slot n maps to dirty bit
     * 1<<n. For example, a change to the name LiveData arrives as slot 7 and sets 0x80. Returning
     * true asks the base class to schedule a rebind; unknown slots return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpiryValidatorError((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelNameValidatorError((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNumberValidatorError((MutableLiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelExpiry((MutableLiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelNumber((MutableLiveData<String>) object, fieldId);
            case 5 :
                return onChangeViewModelCvcValidatorError((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelStatus((LiveData<PaymentSheetViewModel.Status>) object, fieldId);
            case 7 :
                return onChangeViewModelName((MutableLiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelCvc((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported as BR._all marks the field dirty, which is how a LiveData value
     * change arrives. Any other fieldId returns false, so no rebind is requested.
     */
    private boolean onChangeViewModelExpiryValidatorError(MutableLiveData<String> ViewModelExpiryValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameValidatorError(MutableLiveData<String> ViewModelNameValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumberValidatorError(MutableLiveData<String> ViewModelNumberValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpiry(MutableLiveData<String> ViewModelExpiry, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNumber(MutableLiveData<String> ViewModelNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvcValidatorError(MutableLiveData<String> ViewModelCvcValidatorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatus(LiveData<PaymentSheetViewModel.Status> ViewModelStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(MutableLiveData<String> ViewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCvc(MutableLiveData<String> ViewModelCvc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads model values only for dirty groups, then applies them to views in the same groups. For
     * example, a name edit sets only 0x80: the 0x680 blocks run, but the 0x602 name-validator
     * block does not, because 0x80 & 0x602 is 0.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so any change arriving while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.getNumberValidator() != null
        boolean viewModelNumberValidatorJavaLangObjectNull = false;
        // viewModelNumberValidatorError.getValue()
        String viewModelNumberValidatorErrorGetValue = null;
        // viewModel.getNumber().getValue()
        String viewModelNumberGetValue = null;
        // viewModel.getAmountLabel()
        String viewModelAmountLabel = null;
        // viewModel.getNumberValidator()
        LiveDataValidator viewModelNumberValidator = null;
        // viewModel.getNameValidator().getError()
        LiveData<String> viewModelNameValidatorError = null;
        // viewModel.getExpiry().getValue()
        String viewModelExpiryGetValue = null;
        // viewModel.getCvcValidator() != null
        boolean viewModelCvcValidatorJavaLangObjectNull = false;
        // viewModel.getExpiryValidator()
        LiveDataValidator viewModelExpiryValidator = null;
        // viewModel.getExpiryValidator().getError()
        LiveData<String> viewModelExpiryValidatorError = null;
        // viewModel.getExpiryValidator() != null
        boolean viewModelExpiryValidatorJavaLangObjectNull = false;
        // viewModel.getStatus()
        LiveData<PaymentSheetViewModel.Status> viewModelStatus = null;
        // viewModel
        PaymentSheetViewModel viewModel = mViewModel;
        // viewModel.getNameValidator()
        LiveDataValidator viewModelNameValidator = null;
        // viewModel.getNumberValidator().getError()
        LiveData<String> viewModelNumberValidatorError = null;
        // viewModel.getStatus().getValue()
        com.beldedor.android.sdk.data.PaymentSheetViewModel.Status viewModelStatusGetValue = null;
        // viewModel.getPayLabel()
        String viewModelPayLabel = null;
        // viewModel.getCvc().getValue()
        String viewModelCvcGetValue = null;
        // viewModel.getCvcValidator().getError()
        LiveData<String> viewModelCvcValidatorError = null;
        // viewModel.getName().getValue()
        String viewModelNameGetValue = null;
        // viewModel.getCvcValidator()
        LiveDataValidator viewModelCvcValidator = null;
        // viewModel.getCvc()
        MutableLiveData<String> viewModelCvc = null;
        // viewModelCvcValidatorError.getValue()
        String viewModelCvcValidatorErrorGetValue = null;
        // viewModel.getExpiry()
        MutableLiveData<String> viewModelExpiry = null;
        // viewModelExpiryValidatorError.getValue()
        String viewModelExpiryValidatorErrorGetValue = null;
        // viewModel.getNumber()
        MutableLiveData<String> viewModelNumber = null;
        // viewModel.getNameValidator().getError().getValue()
        String viewModelNameValidatorErrorGetValue = null;
        // viewModel.getName()
        MutableLiveData<String> viewModelName = null;
        // viewModel.getNameValidator() != null
        boolean viewModelNameValidatorJavaLangObjectNull = false;

        // 0x7ff covers all eleven bits; if none is set, no model value is read at all.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x602 is invalidate (0x400), new view model (0x200) or a change of the name
            // validator's error LiveData (0x2). The same shape repeats for each later mask with
            // that field's own bit.
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNameValidator()
                    viewModelNameValidator = viewModel.getNameValidator();
                }


                // read viewModel.getNameValidator() != null
                viewModelNameValidatorJavaLangObjectNull = (viewModelNameValidator) != (null);
                if (viewModelNameValidatorJavaLangObjectNull) {


                    // read viewModel.getNameValidator().getError()
                    viewModelNameValidatorError = viewModelNameValidator.getError();
                }

                // Re-points observation slot 1 at the current error LiveData, or at none when it
                // is null. Later changes to that LiveData then come back through onFieldChange
                // case 1.
                updateLiveDataRegistration(1, viewModelNameValidatorError);


                // When there is no model, validator or error LiveData, the value stays null, and
                // the layout's error is later set to null.
                if (viewModelNameValidatorError != null) {
                    // read viewModel.getNameValidator().getError().getValue()
                    viewModelNameValidatorErrorGetValue = viewModelNameValidatorError.getValue();
                }
            }
            // The amount and pay labels are plain getters with no observed LiveData. They refresh
            // only on a new view model or a full invalidation, not when the model changes them
            // internally.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getAmountLabel()
                        viewModelAmountLabel = viewModel.getAmountLabel();
                        // read viewModel.getPayLabel()
                        viewModelPayLabel = viewModel.getPayLabel();
                    }
            }
            // Both the expiry LiveData and its error LiveData are observed, in slots 3 and 0, so
            // text and validation errors refresh independently.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getExpiry()
                        viewModelExpiry = viewModel.getExpiry();
                    }

                updateLiveDataRegistration(3, viewModelExpiry);


                if (viewModelExpiry != null) {
                    // read viewModel.getExpiry().getValue()
                    viewModelExpiryGetValue = viewModelExpiry.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getNumber()
                        viewModelNumber = viewModel.getNumber();
                    }

                updateLiveDataRegistration(4, viewModelNumber);


                if (viewModelNumber != null) {
                    // read viewModel.getNumber().getValue()
                    viewModelNumberGetValue = viewModelNumber.getValue();
                }
            }
            // The number validator's error LiveData is observed in slot 2; its change bit 0x4
            // drives both this read and the setError call on cardNumberInput further down.
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getNumberValidator()
                    viewModelNumberValidator = viewModel.getNumberValidator();
                }


                // read viewModel.getNumberValidator() != null
                viewModelNumberValidatorJavaLangObjectNull = (viewModelNumberValidator) != (null);
                if (viewModelNumberValidatorJavaLangObjectNull) {


                    // read viewModel.getNumberValidator().getError()
                    viewModelNumberValidatorError = viewModelNumberValidator.getError();
                }

                updateLiveDataRegistration(2, viewModelNumberValidatorError);


                if (viewModelNumberValidatorError != null) {
                    // read viewModel.getNumberValidator().getError().getValue()
                    viewModelNumberValidatorErrorGetValue = viewModelNumberValidatorError.getValue();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getExpiryValidator()
                    viewModelExpiryValidator = viewModel.getExpiryValidator();
                }


                // read viewModel.getExpiryValidator() != null
                viewModelExpiryValidatorJavaLangObjectNull = (viewModelExpiryValidator) != (null);
                if (viewModelExpiryValidatorJavaLangObjectNull) {


                    // read viewModel.getExpiryValidator().getError()
                    viewModelExpiryValidatorError = viewModelExpiryValidator.getError();
                }

                updateLiveDataRegistration(0, viewModelExpiryValidatorError);


                if (viewModelExpiryValidatorError != null) {
                    // read viewModel.getExpiryValidator().getError().getValue()
                    viewModelExpiryValidatorErrorGetValue = viewModelExpiryValidatorError.getValue();
                }
            }
            // The status LiveData sits in slot 6. Its value feeds the loading adapters below
            // together with the value remembered from the previous pass.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getStatus()
                        viewModelStatus = viewModel.getStatus();
                    }

                updateLiveDataRegistration(6, viewModelStatus);


                if (viewModelStatus != null) {
                    // read viewModel.getStatus().getValue()
                    viewModelStatusGetValue = viewModelStatus.getValue();
                }
            }
            // The security-code validator's error LiveData is observed in slot 5, and its bit 0x20
            // controls both this read and the later setError on cardSecurityCodeInput.
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getCvcValidator()
                    viewModelCvcValidator = viewModel.getCvcValidator();
                }


                // read viewModel.getCvcValidator() != null
                viewModelCvcValidatorJavaLangObjectNull = (viewModelCvcValidator) != (null);
                if (viewModelCvcValidatorJavaLangObjectNull) {


                    // read viewModel.getCvcValidator().getError()
                    viewModelCvcValidatorError = viewModelCvcValidator.getError();
                }

                updateLiveDataRegistration(5, viewModelCvcValidatorError);


                if (viewModelCvcValidatorError != null) {
                    // read viewModel.getCvcValidator().getError().getValue()
                    viewModelCvcValidatorErrorGetValue = viewModelCvcValidatorError.getValue();
                }
            }
            // The name LiveData sits in slot 7. This is the read side of the loop that
            // mboundView3androidTextAttrChanged writes into.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getName()
                        viewModelName = viewModel.getName();
                    }

                updateLiveDataRegistration(7, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.getName().getValue()
                    viewModelNameGetValue = viewModelName.getValue();
                }
            }
            // The cvc LiveData sits in slot 8; bit 0x100 alone reaches only this block and the
            // matching setTextIfChanged on mboundView9.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCvc()
                        viewModelCvc = viewModel.getCvc();
                    }

                updateLiveDataRegistration(8, viewModelCvc);


                if (viewModelCvc != null) {
                    // read viewModel.getCvc().getValue()
                    viewModelCvcGetValue = viewModelCvc.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x600L) != 0) {

            // Both labels go through ProgressHelper.setTextIfChanged, so a null label is passed
            // through as null when no model is set.
            ProgressHelper.setTextIfChanged(this.amount, viewModelAmountLabel);
            ProgressHelper.setTextIfChanged(this.payButton, viewModelPayLabel);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Each adapter receives the status from the previous pass and the current one, so it
            // can react to the transition. Five inputs, including the pay button, go to
            // disableWhenLoading; the progress indicator goes to showWhenLoading, and the pay
            // button also goes to showWhenReset.
            BindingAdaptersKt.disableWhenLoading(this.cardExpiryDateInput, mOldViewModelStatusGetValue, viewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.cardNumberInput, mOldViewModelStatusGetValue, viewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.cardSecurityCodeInput, mOldViewModelStatusGetValue, viewModelStatusGetValue);
            BindingAdaptersKt.showWhenLoading(this.circularProgressIndicator, mOldViewModelStatusGetValue, viewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.nameOnCardInput, mOldViewModelStatusGetValue, viewModelStatusGetValue);
            BindingAdaptersKt.disableWhenLoading(this.payButton, mOldViewModelStatusGetValue, viewModelStatusGetValue);
            BindingAdaptersKt.showWhenReset(this.payButton, mOldViewModelStatusGetValue, viewModelStatusGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // A null error value, for example with no model or no current error, clears the error
            // shown by the TextInputLayout.
            this.cardExpiryDateInput.setError(viewModelExpiryValidatorErrorGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.cardNumberInput.setError(viewModelNumberValidatorErrorGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            this.cardSecurityCodeInput.setError(viewModelCvcValidatorErrorGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            ProgressHelper.setTextIfChanged(this.mboundView3, viewModelNameGetValue);
        }
        // Listeners and text watchers are attached only on a full invalidation, not on every model
        // change, so they are set up once per invalidate rather than on each rebind.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mboundView3.setOnFocusChangeListener(mCallback1);
            // The name and security-code fields get no AddressView text-change callback, only the
            // inverse listener. The number and expiry fields also get mCallback2 and mCallback4,
            // which forward to the model.
            ProgressHelper.bindTextWatcher(this.mboundView3, (AddressView)null, mboundView3androidTextAttrChanged);
            this.mboundView5.setOnFocusChangeListener(mCallback3);
            ProgressHelper.bindTextWatcher(this.mboundView5, mCallback2, mboundView5androidTextAttrChanged);
            this.mboundView7.setOnFocusChangeListener(mCallback5);
            ProgressHelper.bindTextWatcher(this.mboundView7, mCallback4, mboundView7androidTextAttrChanged);
            this.mboundView9.setOnFocusChangeListener(mCallback6);
            ProgressHelper.bindTextWatcher(this.mboundView9, (AddressView)null, mboundView9androidTextAttrChanged);
            this.payButton.setOnClickListener(mCallback7);
        }
        // Number and expiry text are pushed back into their edit texts only when their own
        // LiveData, the model, or the whole binding changed.
        if ((dirtyFlags & 0x610L) != 0) {

            ProgressHelper.setTextIfChanged(this.mboundView5, viewModelNumberGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            ProgressHelper.setTextIfChanged(this.mboundView7, viewModelExpiryGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            ProgressHelper.setTextIfChanged(this.mboundView9, viewModelCvcGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.nameOnCardInput.setError(viewModelNameValidatorErrorGetValue);
        }
        // Remembers the status only after all adapters have run, so they see the previous value as
        // "old" in this pass and the current one becomes "old" for the next.
        if ((dirtyFlags & 0x640L) != 0) {

                mOldViewModelStatusGetValue = viewModelStatusGetValue;
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnFocusChange(int sourceId , android.view.View callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel.getCvcValidator()
        LiveDataValidator viewModelCvcValidator = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.getCvcValidator() != null
        boolean viewModelCvcValidatorJavaLangObjectNull = false;
        // viewModel.getNumberValidator()
        LiveDataValidator viewModelNumberValidator = null;
        // viewModel.getNumberValidator() != null
        boolean viewModelNumberValidatorJavaLangObjectNull = false;
        // viewModel.getExpiryValidator() != null
        boolean viewModelExpiryValidatorJavaLangObjectNull = false;
        // viewModel.getExpiryValidator()
        LiveDataValidator viewModelExpiryValidator = null;
        // viewModel.getNameValidator()
        LiveDataValidator viewModelNameValidator = null;
        // viewModel
        PaymentSheetViewModel viewModel = mViewModel;
        // viewModel.getNameValidator() != null
        boolean viewModelNameValidatorJavaLangObjectNull = false;

        // Routes a focus change to the validator that matches the field: 6 to the security-code
        // validator, 5 to expiry, 3 to number and 1 to name. The view and its new focus state are
        // passed on unchanged, and nothing happens when the model or validator is null.
        switch(sourceId) {
            case 6: {
                // viewModel.getCvcValidator().onFieldFocusChange(callbackArg_0, callbackArg_1) in if block




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelCvcValidator = viewModel.getCvcValidator();

                    viewModelCvcValidatorJavaLangObjectNull = (viewModelCvcValidator) != (null);
                    if (viewModelCvcValidatorJavaLangObjectNull) {




                        viewModelCvcValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
            }

            break;
            case 5: {
                // viewModel.getExpiryValidator().onFieldFocusChange(callbackArg_0, callbackArg_1) in if block




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelExpiryValidator = viewModel.getExpiryValidator();

                    viewModelExpiryValidatorJavaLangObjectNull = (viewModelExpiryValidator) != (null);
                    if (viewModelExpiryValidatorJavaLangObjectNull) {




                        viewModelExpiryValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
            }

            break;
            case 3: {
                // viewModel.getNumberValidator().onFieldFocusChange(callbackArg_0, callbackArg_1) in if block




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelNumberValidator = viewModel.getNumberValidator();

                    viewModelNumberValidatorJavaLangObjectNull = (viewModelNumberValidator) != (null);
                    if (viewModelNumberValidatorJavaLangObjectNull) {




                        viewModelNumberValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
            }

            break;
            case 1: {
                // viewModel.getNameValidator().onFieldFocusChange(callbackArg_0, callbackArg_1) in if block




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelNameValidator = viewModel.getNameValidator();

                    viewModelNameValidatorJavaLangObjectNull = (viewModelNameValidator) != (null);
                    if (viewModelNameValidatorJavaLangObjectNull) {




                        viewModelNameValidator.onFieldFocusChange(callbackArg_0, callbackArg_1);
                    }
                }
            }

            break;
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PaymentSheetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Text-change ids 2 (number field) and 4 (expiry field) forward the Editable to
        // creditCardTextChanged and expiryChanged. These run in addition to the inverse listeners
        // that store the text.
        switch(sourceId) {
            case 2: {
                // viewModel.creditCardTextChanged(callbackArg_0) in if block




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.creditCardTextChanged(callbackArg_0);
                }
            }

            break;
            case 4: {
                // viewModel.expiryChanged(callbackArg_0) in if block




                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.expiryChanged(callbackArg_0);
                }
            }

            break;
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        PaymentSheetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // viewModel.submit() in if block




        viewModelJavaLangObjectNull = (viewModel) != (null);
        // The pay button is the only click source (id 7), so sourceId is not checked. A click with
        // no view model set does nothing.
        if (viewModelJavaLangObjectNull) {




            viewModel.submit();
        }
    }

 }
