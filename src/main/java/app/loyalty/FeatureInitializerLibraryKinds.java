// Not built (on not-built.txt): the roles of app.loyalty.FeatureInitializer that are copies of library code
// (firebase-firestore, datatransport and dynamic-links component registrars, facebook-core's feature manager callbacks
// for crash, error and ANR reports, privacy sandbox, protected mode, model and cloudbridge settings, and a network
// logging hook). No caller in the app builds these roles; the libraries' own classes do this work.

    // FeatureInitializer (was line 3)
import J1.K_2;
import J1.O_2;
import J1.U_2;
import c2.P_2;
import com.garvatro.network.extension.OkHttpProviderExtensionKt;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.dynamiclinks.internal.FirebaseDynamicLinkRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;

    // FeatureInitializer (was line 15)
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;

    // FeatureInitializer (was line 29)
    }

    @Override
    public Object a(o5.p_2 container) {
        switch (this.kind) {
            default: {
                return FirestoreRegistrar.a(container);
            }
            case 3: {
                return TransportRegistrar.a(container);
            }
            case 5: 
        }
        return FirebaseDynamicLinkRegistrar.a(container);
    }

    @Override
    public void b(boolean enabled) {
        switch (this.kind) {
            case 7:
                if (enabled && U_2.c()) {
                    c2.s_2 crashReport = c2.s_2.CrashReport;
                    c2.v_2.a(new V5.l_2(22), crashReport);
                    c2.s_2 errorReport = c2.s_2.ErrorReport;
                    c2.v_2.a(new V5.l_2(23), errorReport);
                    c2.s_2 anrReport = c2.s_2.AnrReport;
                    c2.v_2.a(new V5.l_2(24), anrReport);
                }
                return;
            case 8:
                // The class-level check skips work for a class already marked as failed;
                // throwables are reported against it rather than thrown.
                if (enabled && !h2.a_2.b(K1.n_2.class)) {
                    try {
                        K1.m_2 listener = new K1.m_2();
                        c2.C_2.e.add(listener);
                        c2.C_2.d();
                    } catch (Throwable throwable) {
                        h2.a_2.a(throwable, K1.n_2.class);
                    }
                }
                return;
            case 9:
                if (enabled) {
                    J1.A_2.l = true;
                }
                return;
            case 10:
                if (enabled) {
                    J1.A_2.m = true;
                }
                return;
            case 11:
                if (enabled) {
                    J1.A_2.n = true;
                }
                return;
            case 12:
                if (enabled && !h2.a_2.b(L1.a_2.class)) {
                    try {
                        try {
                            // A failure to submit is swallowed so startup continues.
                            J1.A_2.c().execute(new C0.a_2(5));
                        } catch (Exception exception) {
                            J1.A_2 sdk = J1.A_2.a;
                        }
                    } catch (Throwable throwable) {
                        h2.a_2.a(throwable, L1.a_2.class);
                    }
                }
                return;
            case 13:
                if (enabled) {
                    V1.a_2 instance = V1.a_2.a;
                    if (!h2.a_2.b(V1.a_2.class)) {
                        try {
                            // Guarded by the flag so rules are loaded only once while active.
                            if (!V1.a_2.b) {
                                V1.a_2 manager = V1.a_2.a;
                                if (!h2.a_2.b(manager)) {
                                    try {
                                        c2.z_2 settings = c2.C_2.k(J1.A_2.b(), false);
                                        if (settings != null) {
                                            JSONArray rules = settings.s;
                                            boolean crashing = h2.a_2.b(manager);
                                            HashSet parsed = null;
                                            if (!crashing) {
                                                try {
                                                    HashSet result;
                                                    try {
                                                        // Null or unparsable rules become an empty set, so
                                                        // the flag below can be computed.
                                                        result = P_2.f(rules);
                                                        if (result == null) {
                                                            result = new HashSet<>();
                                                        }
                                                    } catch (Exception exception) {
                                                        result = new HashSet<>();
                                                    }
                                                    parsed = result;
                                                } catch (Throwable throwable) {
                                                    h2.a_2.a(throwable, manager);
                                                }
                                            }
                                            // Stays null if the manager check fails; the isEmpty
                                            // call below would then throw and be caught by the
                                            // outer handler.
                                            V1.a_2.c = parsed;
                                        }
                                    } catch (Throwable throwable) {
                                        h2.a_2.a(throwable, manager);
                                    }
                                }
                                // Active only when at least one rule was loaded.
                                V1.a_2.b = !V1.a_2.c.isEmpty();
                            }
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, V1.a_2.class);
                        }
                    }
                }
                return;
            case 14:
                if (enabled) {
                    U1.r_2 instance = U1.r_2.a;
                    if (!h2.a_2.b(U1.r_2.class)) {
                        try {
                            // Chooses between the two paths by the result of this check.
                            if (!W1.k.c()) {
                                U1.p_2.l();
                            } else {
                                // The flag is set before starting so the started work sees it
                                // enabled.
                                U1.r_2.e.set(true);
                                U1.r_2.d();
                            }
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, U1.r_2.class);
                        }
                    }
                }
                return;
            case 15:
                if (enabled) {
                    V1.i_2 instance = V1.i_2.a;
                    if (!h2.a_2.b(V1.i_2.class)) {
                        try {
                            if (!V1.i_2.b) {
                                V1.i_2 manager = V1.i_2.a;
                                if (!h2.a_2.b(manager)) {
                                    try {
                                        c2.z_2 settings = c2.C_2.k(J1.A_2.b(), false);
                                        if (settings != null) {
                                            manager.a(settings.r);
                                        }
                                    } catch (Throwable throwable) {
                                        h2.a_2.a(throwable, manager);
                                    }
                                }
                                // Active if either rule collection has entries.
                                V1.i_2.b = !V1.i_2.c.isEmpty() || !V1.i_2.d.isEmpty();
                            }
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, V1.i_2.class);
                        }
                    }
                }
                return;
            case 16:
                if (enabled) {
                    V1.f_2 instance = V1.f_2.a;
                    if (!h2.a_2.b(V1.f_2.class)) {
                        try {
                            V1.f_2.b = true;
                            V1.f_2.a.a();
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, V1.f_2.class);
                        }
                    }
                }
                return;
            case 17:
                if (enabled && !h2.a_2.b(V1.d_2.class)) {
                    try {
                        V1.d_2 manager = V1.d_2.a;
                        if (!h2.a_2.b(manager)) {
                            try {
                                c2.z_2 settings = c2.C_2.k(J1.A_2.b(), false);
                                if (settings != null) {
                                    V1.d_2.c = settings.n;
                                }
                            } catch (Throwable throwable) {
                                h2.a_2.a(throwable, manager);
                            }
                        }
                        // Enabled only when settings supplied a value; a missing value leaves it
                        // off.
                        if (V1.d_2.c != null) {
                            V1.d_2.b = true;
                        }
                    } catch (Throwable throwable) {
                        h2.a_2.a(throwable, V1.d_2.class);
                    }
                }
                return;
            case 18:
                if (enabled) {
                    V1.b_2 instance = V1.b_2.a;
                    if (!h2.a_2.b(V1.b_2.class)) {
                        try {
                            V1.b_2 manager = V1.b_2.a;
                            if (!h2.a_2.b(manager)) {
                                try {
                                    c2.z_2 settings = c2.C_2.k(J1.A_2.b(), false);
                                    if (settings != null) {
                                        HashSet rules = P_2.f(settings.o);
                                        // A null parse keeps the previous rules instead of
                                        // clearing them.
                                        if (rules != null) {
                                            V1.b_2.c = rules;
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    h2.a_2.a(throwable, manager);
                                }
                            }
                            HashSet current = V1.b_2.c;
                            // Null or empty rules leave the feature off.
                            if (current != null && !current.isEmpty()) {
                                V1.b_2.b = true;
                            }
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, V1.b_2.class);
                        }
                    }
                }
                return;
            case 19:
                if (enabled) {
                    V1.g_2 instance = V1.g_2.a;
                    if (!h2.a_2.b(V1.g_2.class)) {
                        try {
                            V1.g_2.a.a();
                            if (!V1.g_2.c.isEmpty()) {
                                V1.g_2.b = true;
                            }
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, V1.g_2.class);
                        }
                    }
                }
                return;
            case 20:
                if (enabled) {
                    V1.h_2 instance = V1.h_2.a;
                    if (!h2.a_2.b(V1.h_2.class)) {
                        try {
                            V1.h_2.a.a();
                            // Unlike the other kinds, this one also turns the flag off when both
                            // sets are empty.
                            if (V1.h_2.c.isEmpty() && V1.h_2.d.isEmpty()) {
                                V1.h_2.b = false;
                            } else {
                                V1.h_2.b = true;
                            }
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, V1.h_2.class);
                        }
                    }
                }
                return;
            case 21:
                if (enabled) {
                    try {
                        Object[] args = new Object[1];
                        M1.e_2 callback = new M1.e_2(0);
                        // GET request on the application path with the settings suffix appended.
                        K_2 request = new K_2(null, J1.A_2.b().concat("/cloudbridge_settings"), null, O_2.GET, callback);
                        args[0] = request;
                        F4.e_2 logger = c2.F_2.d;
                        // The request is logged before it is sent.
                        F4.e_2.s(J1.P_2.APP_EVENTS, "M1.f", " \n\nCreating Graph Request: \n=============\n%s\n\n ", args);
                        request.d();
                    } catch (JSONException exception) {
                        Object[] args = new Object[1];
                        F4.e_2 logger = c2.F_2.d;
                        J1.P_2 behavior = J1.P_2.APP_EVENTS;
                        args[0] = K1.h_2.A(exception);
                        F4.e_2.s(behavior, "M1.f", " \n\nGraph Request Exception: \n=============\n%s\n\n ", args);
                    }
                }
                return;
            case 22:
                if (enabled) {
                    R1.c_2 instance = R1.c_2.a;
                    if (!h2.a_2.b(R1.c_2.class)) {
                        try {
                            R1.c_2.c = true;
                            R1.c_2.d = new Q1.a_2(J1.A_2.a());
                            // The URL is built from the configured domain value at this moment.
                            R1.c_2.e = "https://www." + J1.A_2.q + "/privacy_sandbox/mobile/register/trigger";
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, R1.c_2.class);
                        }
                    }
                }
                return;
            case 23:
                if (enabled) {
                    S1.b_2.a();
                }
                return;
            case 24:
                if (enabled) {
                    AtomicBoolean flag = T1.b_2.a;
                    if (!h2.a_2.b(T1.b_2.class)) {
                        try {
                            // Setting the shared atomic flag is the whole effect of this kind.
                            T1.b_2.a.set(true);
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, T1.b_2.class);
                        }
                    }
                }
                return;
            case 25:
                if (enabled) {
                    Z1.b_2 instance = Z1.b_2.a;
                    if (!h2.a_2.b(Z1.b_2.class)) {
                        try {
                            Z1.b_2.b = true;
                            Z1.b_2.a.b();
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, Z1.b_2.class);
                        }
                    }
                }
                return;
            case 26:
                if (enabled) {
                    X1.g_2 instance = X1.g_2.a;
                    if (!h2.a_2.b(X1.g_2.class)) {
                        try {
                            P_2.M(new C0.a_2(11));
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, X1.g_2.class);
                        }
                    }
                }
                return;
            // Kinds not listed, including those below 7, land here.
            default:
                if (enabled) {
                    P1.b_2 instance = P1.b_2.a;
                    if (!h2.a_2.b(P1.b_2.class)) {
                        try {
                            P1.b_2.b = true;
                            P1.b_2.a.a();
                        } catch (Throwable throwable) {
                            h2.a_2.a(throwable, P1.b_2.class);
                        }
                    }
                }
                return;
        }
    }

    @Override
    public void c(String message) {
        OkHttpProviderExtensionKt.a(message);

    // FeatureInitializer (was line 410)
        object = (Void)object;
