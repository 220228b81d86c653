/*
 * Declares compile-time int ids for nine card-scheme drawables in a nested drawable class. They
 * are numbered consecutively from 2131231000 in alphabetical order of name.
 */
package com.garvatro;

public final class R_2 {
    public static final class drawable {
        public static final int cko_ic_scheme_amex = 2131231000;
        public static final int cko_ic_scheme_diners = 2131231001;
        public static final int cko_ic_scheme_discover = 2131231002;
        public static final int cko_ic_scheme_jcb = 2131231003;
        public static final int cko_ic_scheme_mada = 2131231004;
        public static final int cko_ic_scheme_maestro = 2131231005;
        public static final int cko_ic_scheme_mastercard = 2131231006;
        public static final int cko_ic_scheme_placeholder = 2131231007;
        public static final int cko_ic_scheme_visa = 2131231008;

        /**
         * Private constructors here and on the outer class block instantiation, since both classes
         * only carry static constants.
         */
        private drawable() {
        }
    }

    private R_2() {
    }
}
