package com.ixravel.internals;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.analytics.AmountFormatter;

/** The analytics hash: 128-bit MurmurHash3 (x64, seed 0) of a text's UTF-8 bytes, its two halves in hex. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsHashTest {

    @Test
    public void aTextWithAnAccentHashesItsUtf8Bytes() {
        assertEquals("cbd8a7b341bd9b025b1e906a48ae1d19", AmountFormatter.Companion.hashString("hello"));
        assertEquals("91020ac10f997fdadd22328627b608a5", AmountFormatter.Companion.hashString("Café Latte"));
    }
}
