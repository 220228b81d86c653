// Not built (on not-built.txt): the roles of app.data.MultiPurposeHandler that are copies of library code:
// tink's AES-GCM-SIV key builder and primitive lookup, firebase-encoders' object encoding, Room's generated
// ingredient queries and deletes (dao.IngredientDao carries the app's), constraintlayout-core's measurer.
// No caller in the app builds these roles.

    // MultiPurposeHandler (was line 3)
import helpers.ProgressHelper;

import crypto.ByteKey;

import aead.BadgeUpdater;
import aead.CountryType;
import aead.Variant;

import keys.TransitionExtras;

import binary.ByteUtil;

import sql.StatementPool;

import settings.EncoderConfig;

import stream.DataEncoder;

    // MultiPurposeHandler (was line 23)
import encoding.ObjectEncoderImpl;

import sqlutil.AnalyticsHolder;

import swipe.SwipeStateTracker;

    // MultiPurposeHandler (was line 29)
import listener.ProcessCallback;

    // MultiPurposeHandler (was line 31)
import layout.ConstraintContainer;
import layout.DimensionBehaviour;
import layout.FavoritesType;

import solver.Measure;

import handlers.ClickHandler;

import room.RoomQuery;

import sqlite.SqlStatement;


    // MultiPurposeHandler (was line 98)
    public BadgeUpdater buildKey() throws GeneralSecurityException {
        // In this role the parameters are read from first, the key material from second and the
        // optional ID requirement from third. All three are cast from shared untyped fields, so
        // the holder must have been filled for key building before this is called.
        CountryType countryType = (CountryType) this.first;
        if (countryType == null || ((TransitionExtras) this.second) == null) {
            // Parameters and key material are both required. A null in either stops the build
            // before any size check runs.
            throw new GeneralSecurityException("Cannot build without parameters and/or key material");
        } else if (countryType.keySize != ((ByteUtil) ((TransitionExtras) this.second).material).bytes.length) {
            // The material's byte length must equal the size the parameters declare; for example,
            // parameters declaring 32 bytes reject 16-byte material.
            throw new GeneralSecurityException("Key size mismatch");
        } else if (((CountryType) this.first).variant == Variant.NO_PREFIX || ((Integer) this.third) != null) {
            // Reached when the variant is NO_PREFIX or an ID was given. NO_PREFIX together with an
            // ID is refused here, because that variant has no room for an ID.
            if (((CountryType) this.first).variant == Variant.NO_PREFIX && ((Integer) this.third) != null) {
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            } else if (((CountryType) this.first).variant == Variant.NO_PREFIX) {
                // A NO_PREFIX key carries an empty output prefix, so no ID is read.
                ByteUtil.validate(new byte[0]);
                return new BadgeUpdater();
            } else if (((CountryType) this.first).variant == Variant.TINK) {
                // Prefix is 5 bytes: a marker byte 1 and then the ID as a big-endian int. ID 1
                // gives 01 00 00 00 01.
                ByteUtil.validate(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) this.third).intValue()).array());
                return new BadgeUpdater();
            } else if (((CountryType) this.first).variant == Variant.CRUNCHY) {
                // Same 5-byte layout as TINK, but the marker byte is 0. ID 1 gives 00 00 00 00 01.
                ByteUtil.validate(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) this.third).intValue()).array());
                return new BadgeUpdater();
            } else {
                // Any variant other than the three handled above is treated as a state error, not
                // a GeneralSecurityException.
                throw new IllegalStateException("Unknown AesGcmSivParameters.Variant: " + ((CountryType) this.first).variant);
            }
        } else {
            // Reached only when the variant needs a prefix (TINK or CRUNCHY) but third holds no ID
            // to put in it.
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
    }

    public void deleteById(String str) {
        // In this role first holds the database and third holds the pool for the delete statement.
        AppDatabase database = (AppDatabase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        StatementPool statementPool = (DaoStatementPool) this.third;
        SqlStatement acquire = statementPool.acquire();
        if (str == null) {
            // Placeholder 1 takes the id; a null id is bound as SQL NULL rather than passed to
            // bindString.
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The delete runs in its own transaction, which is marked successful only if
        // executeUpdateDelete returns without throwing.
        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            // endTransaction commits only when the transaction was marked successful. The
            // statement goes back to the pool on both paths, so a failed delete does not keep it
            // checked out.
            database.endTransaction();
            statementPool.release(acquire);
        }
    }

    public void encodeTo(Object obj, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        Object defaultEncoder = DataEncoder.DEFAULT_ENCODER;
        HashMap valueEncoders = (HashMap) this.second;
        HashMap objectEncoders = (HashMap) this.first;
        EncoderConfig config = (EncoderConfig) this.third;
        // The DataEncoder writes into the caller's stream and is given both encoder maps and the
        // config, so the object encoder can hand nested values back to it.
        DataEncoder dataEncoder = new DataEncoder(byteArrayOutputStream, objectEncoders, valueEncoders, config);
        if (obj == null) {
            // A null object writes nothing and raises no error, though the DataEncoder has already
            // been created.
            return;
        }
        // Encoders are looked up by the exact runtime class. A subclass with no entry of its own
        // does not fall back to its parent's encoder.
        ObjectEncoder encoder = (ObjectEncoderImpl) objectEncoders.get(obj.getClass());
        if (encoder == null) {
            String message = "No encoder for " + String.valueOf(obj.getClass());
            // A class with no registered encoder fails the call with an EncodingException, leaving
            // the stream unwritten by this method.
            throw new EncodingException(message);
        }
        encoder.encode(obj, dataEncoder);
    }

    public ArrayList queryIngredients(String str, String[] strArr) {
        // The SQL is built per call because the IN list grows with strArr: appendPlaceholders gets
        // the id count, giving one slot per id before the closing bracket.
        StringBuilder create = androidx.compose.foundation.text.b_2.w("SELECT * FROM ingredients WHERE application_id = ? AND id IN (");
        int length = strArr.length;
        AnalyticsHolder.appendPlaceholders(create, length);
        create.append(")");
        // The argument count is length + 1: slot 1 holds the application id and slots 2 to length
        // + 1 hold the ids. With three ids there are four arguments, and the ids sit at 2, 3 and
        // 4.
        RoomQuery acquire = RoomQuery.acquire(length + 1, create.toString());
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Id binding starts at 2 because slot 1 is already taken by the application id.
        int index = 2;
        for (String str2 : strArr) {
            if (str2 == null) {
                acquire.bindNull(index);
            } else {
                acquire.bindString(index, str2);
            }
            index++;
        }
        AppDatabase database = (AppDatabase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        // first holds the database here, checked for a suspending transaction before the blocking
        // query.
        Cursor query = database.query(acquire);
        try {
            // Column positions are resolved once, before the loop, and each lookup throws if the
            // result lacks that column.
            int columnIndexOrThrow = ProgressHelper.getColumnIndexOrThrow(query, "item_ingredient_id");
            int columnIndexOrThrow2 = ProgressHelper.getColumnIndexOrThrow(query, "application_id");
            int columnIndexOrThrow3 = ProgressHelper.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow4 = ProgressHelper.getColumnIndexOrThrow(query, "menu_item_id");
            int columnIndexOrThrow5 = ProgressHelper.getColumnIndexOrThrow(query, "data");
            // The list is sized from the cursor's row count, so no resizing happens while rows are
            // added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                IngredientDb ingredientDb = new IngredientDb();
                // Each column is checked with isNull first, so a SQL NULL becomes a null field
                // instead of going through getString.
                if (query.isNull(columnIndexOrThrow)) {
                    ingredientDb.itemIngredientId = null;
                } else {
                    ingredientDb.itemIngredientId = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    ingredientDb.applicationId = null;
                } else {
                    ingredientDb.applicationId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    ingredientDb.id = null;
                } else {
                    ingredientDb.id = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    ingredientDb.menuItemId = null;
                } else {
                    ingredientDb.menuItemId = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    ingredientDb.data = null;
                } else {
                    ingredientDb.data = query.getString(columnIndexOrThrow5);
                }
                arrayList.add(ingredientDb);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released on every path, including when a column
            // lookup throws.
            query.close();
            acquire.release();
        }
    }

    public List lookup(byte[] bArr) {
        // The map in first is keyed by ByteKey wrappers, so the raw array is wrapped before the
        // lookup.
        ByteKey byteKey = new ByteKey(bArr);
        List list = (List) ((ConcurrentHashMap) this.first).get(byteKey);
        // An unknown key yields the shared immutable empty list instead of null, so callers can
        // iterate at once but cannot add to the result.
        return list != null ? list : Collections.EMPTY_LIST;
    }

    public void deleteIngredients(IngredientDb... ingredientDbArr) {
        // The delete on the object in second runs inside one transaction. If it throws, the
        // transaction is never marked successful and none of the given rows are committed as
        // deleted.
        AppDatabase database = (AppDatabase_Impl) this.first;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            ((LogLevel2) this.second).delete(ingredientDbArr);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public boolean measure(int strategy, FavoritesType widget, ClickHandler measurer) {
        // Index 0 of dimensionBehaviors is the horizontal side and index 1 the vertical side.
        DimensionBehaviour[] behaviours = widget.dimensionBehaviors;
        DimensionBehaviour horizontal = behaviours[0];
        // The Measure object in second is reused across calls. Every input field is overwritten
        // here so nothing leaks from an earlier widget.
        Measure measure = (Measure) this.second;
        measure.horizontalBehaviour = horizontal;
        measure.verticalBehaviour = behaviours[1];
        measure.horizontalDimension = widget.getWidth();
        measure.verticalDimension = widget.getHeight();
        // The flag is cleared first, so it reads true only if this measurer call sets it.
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = strategy;
        DimensionBehaviour horizontalBehaviour = measure.horizontalBehaviour;
        DimensionBehaviour matchConstraint = DimensionBehaviour.MATCH_CONSTRAINT;
        int horizontalMatch = horizontalBehaviour == matchConstraint ? 1 : 0;
        int verticalMatch = measure.verticalBehaviour == matchConstraint ? 1 : 0;
        // A side counts as ratio-driven only when it is match-constraint and dimensionRatio is
        // positive. A ratio of 0 leaves both flags at 0.
        int horizontalRatio = horizontalMatch != 0 && widget.dimensionRatio > 0.0F ? 1 : 0;
        int verticalRatio = verticalMatch != 0 && widget.dimensionRatio > 0.0F ? 1 : 0;
        int[] matchConstraintDefaults = widget.matchConstraintDefaults;
        // Match-constraint sides with a ratio and default mode 4 are measured as fixed
        if (horizontalRatio != 0 && matchConstraintDefaults[0] == 4) {
            measure.horizontalBehaviour = DimensionBehaviour.FIXED;
        }
        if (verticalRatio != 0 && matchConstraintDefaults[1] == 4) {
            measure.verticalBehaviour = DimensionBehaviour.FIXED;
        }
        // The measurer fills the measured size and baseline into the shared Measure, and the next
        // four lines copy them back onto the widget.
        measurer.measure(widget, measure);
        widget.setWidth(measure.measuredWidth);
        widget.setHeight(measure.measuredHeight);
        widget.hasBaseline = measure.measuredHasBaseline;
        widget.setBaselineDistance(measure.measuredBaseline);
        // The strategy on the shared Measure is reset to 0 once this pass is done.
        measure.measureStrategy = 0;
        // The return value tells the caller whether the measurer asked for a solver pass.
        return measure.measuredNeedsSolverPass;
    }

    // MultiPurposeHandler (was line 367)
    public void setMeasuredBounds(ConstraintContainer constraintContainer, int passes, int width, int height) {
        // The offsets are saved and zeroed before resizing, then restored with negatives clamped
        // to 0. For example, an offsetX of -8 comes back as 0, while 12 stays 12.
        int offsetX = constraintContainer.offsetX;
        int offsetY = constraintContainer.offsetY;
        constraintContainer.offsetX = 0;
        constraintContainer.offsetY = 0;
        constraintContainer.setWidth(width);
        constraintContainer.setHeight(height);
        if (offsetX < 0) {
            constraintContainer.offsetX = 0;
        } else {
            constraintContainer.offsetX = offsetX;
        }
        if (offsetY < 0) {
            constraintContainer.offsetY = 0;
        } else {
            constraintContainer.offsetY = offsetY;
        }
        // third holds the container to relayout; its pass count is set before updateLayout runs.
        ConstraintContainer constraintContainer2 = (ConstraintContainer) this.third;
        constraintContainer2.passes = passes;
        constraintContainer2.updateLayout();
    }

    public void collectConstrained(ConstraintContainer constraintContainer) {
        ((ArrayList) this.first).clear();
        int size = constraintContainer.children.size();
        for (int index = 0; index < size; index++) {
            FavoritesType favoritesType = (FavoritesType) constraintContainer.children.get(index);
            DimensionBehaviour[] dimensionBehaviourArr = favoritesType.dimensionBehaviors;
            DimensionBehaviour dimensionBehaviour = dimensionBehaviourArr[0];
            DimensionBehaviour dimensionBehaviour2 = DimensionBehaviour.MATCH_CONSTRAINT;
            // A child is collected if either side is match-constraint; a child that is fixed on
            // both sides is skipped.
            if (dimensionBehaviour == dimensionBehaviour2 || dimensionBehaviourArr[1] == dimensionBehaviour2) {
                ((ArrayList) this.first).add(favoritesType);
            }
        }
        // The container's measurer is flagged invalidated after every collection, even when no
        // child was added.
        constraintContainer.measurer.invalidated = true;
    }

    // MultiPurposeHandler sign-in answer (now app.login.SignInCallback) (was line 116)
    @Override
    public void onError(Object obj) {
        // The raw error object is logged before any message is chosen.
        AppUtils.logObject(obj);
        // A JSON error body goes through ErrorHandler, with the translated "sign_in_error" text as
        // its fallback. Any other error object shows that text directly.
        if (obj instanceof JSONObject) {
            LoginView loginView = (LoginView) ((LoginPresenter) this.third).view;
            AppPreferences instance = AppPreferences.getInstance();
            loginView.showError(ErrorHandler.getErrorMessage(obj, instance.translate("sign_in_error"), null));
            return;
        }
        LoginView loginView2 = (LoginView) ((LoginPresenter) this.third).view;
        AppPreferences instance2 = AppPreferences.getInstance();
        loginView2.showError(instance2.translate("sign_in_error"));
    }

    @Override
    public void onSuccess(Object obj) {
        // A non-JSON success result is treated like a failure and shows the generic sign-in error.
        if (obj instanceof JSONObject) {
            try {
                // getJSONObject and getString throw JSONException when a key is missing, so a
                // response without data, attributes or status lands in the catch below.
                JSONObject jSONObject = ((JSONObject) obj).getJSONObject("data");
                JSONObject jSONObject2 = jSONObject.getJSONObject("attributes");
                // The status is lowercased and trimmed, so " Verified" matches "verified".
                String trim = jSONObject2.getString("status").toLowerCase().trim();
                // Only verified and unverified statuses go on; any other status shows the generic
                // error and saves nothing.
                if (trim.equals("verified") || trim.equals("unverified")) {
                    // The whole data object is parsed into a Customer. The token is saved before
                    // the branch, so it is stored for unverified accounts too.
                    Customer customer = (Customer) GsonProvider.getGson().fromJson(jSONObject.toString(), Customer.class);
                    AppHandler.getInstance2().saveToken(jSONObject2.getString("token"));
                    boolean equals = trim.equals("verified");
                    // first and second hold the two strings this callback was built with. first is
                    // saved as the customer id on the verified path, and second becomes the
                    // "Manual" value in the Login event.
                    String str = (String) this.first;
                    String str2 = (String) this.second;
                    // The verified path saves the id, logs the Login event, tells the view, and
                    // then fetches the customer through getCustomer with the shared API headers.
                    if (equals) {
                        CustomerSession.getInstance().saveCustomerId(str);
                        HashMap hashMap = new HashMap();
                        hashMap.put("Manual", str2);
                        ((ScreenView) ((LoginPresenter) this.third).view).logEvent("Login", hashMap, "", 0.0);
                        ((LoginView) ((LoginPresenter) this.third).view).onLoggedIn(customer.getId());
                        String id = customer.getId();
                        ApiClient apiClient = ApiClient.getInstance();
                        MultiplexCallback callback = new MultiplexCallback((LoginPresenter) this.third, 13);
                        HashMap headers = ApiConfig.shared.headers();
                        apiClient.enqueue(((ApiService) apiClient.service).getCustomer(headers, id), callback);
                    } else if (customer.getAttributes().getMobile() != null && AppUtils.isValidPhone(customer.getAttributes().getMobile())) {
                        // Unverified accounts with a mobile number that passes isValidPhone are
                        // sent to resendSms with the customer id, both stored strings and the
                        // number.
                        LoginPresenter loginPresenter = (LoginPresenter) this.third;
                        String id = customer.getId();
                        loginPresenter.resendSms(id, str2, str, customer.getAttributes().getMobile());
                    } else if (AppUtils.getApplicationKey().equalsIgnoreCase("SeBwUS2G9SEnkwty")) {
                        // When the application key matches the fixed value, an unverified account
                        // without a usable mobile number is reported as a new Google user.
                        LoginView loginView = (LoginView) ((LoginPresenter) this.third).view;
                        loginView.onNewGoogleUser(customer.getId(), str2, str);
                    } else {
                        // For any other application key, the same report is made with the same
                        // arguments.
                        LoginView loginView2 = (LoginView) ((LoginPresenter) this.third).view;
                        loginView2.onNewGoogleUser(customer.getId(), str2, str);
                    }
                } else {
                    LoginView loginView3 = (LoginView) ((LoginPresenter) this.third).view;
                    AppPreferences instance = AppPreferences.getInstance();
                    loginView3.showError(instance.translate("sign_in_error"));
                }
            } catch (JSONException e) {
                // A missing or mistyped field anywhere in the response ends here, printing the
                // trace and showing the generic sign-in error.
                e.printStackTrace();
                LoginView loginView4 = (LoginView) ((LoginPresenter) this.third).view;
                AppPreferences instance2 = AppPreferences.getInstance();
                loginView4.showError(instance2.translate("sign_in_error"));
            }
        } else {
            LoginView loginView5 = (LoginView) ((LoginPresenter) this.third).view;
            AppPreferences instance3 = AppPreferences.getInstance();
            loginView5.showError(instance3.translate("sign_in_error"));
        }
    }


    // MultiPurposeHandler imports
import app.encoding.EncodingException;
import app.encoding.ObjectEncoder;
import android.database.Cursor;
import com.ixravel.database.AppDatabase;
import com.ixravel.database.AppDatabase_Impl;
import com.ixravel.database.entities.IngredientDb;
import com.ixravel.solosdk.api.models.objects.Customer;
import com.ixravel.util.handler.ErrorHandler;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import org.json.JSONException;
import org.json.JSONObject;
import app.api.ApiClient;
import app.api2.ApiService;
import app.callbacks.MultiplexCallback;
import app.core.AppPreferences;
import app.core.AppUtils;
import app.core.CustomerSession;
import app.login.LoginPresenter;
import app.login.LoginView;
import app.session.ApiConfig;
import app.session.AppHandler;
import app.session.ResponseCallback;
import app.ui.ScreenView;
import app.util.GsonProvider;
