/*
 * Holds compile-time int ids for four raw resources, with values rising from 2131951636 to
 * 2131951645.
 */
package com.ixravel;

public final class R$raw {
    public static final int awsconfiguration = 2131951636;

    public static final int check_lottie = 2131951637;

    public static final int dot_loader = 2131951639;

    public static final int splash_video = 2131951645;
}
