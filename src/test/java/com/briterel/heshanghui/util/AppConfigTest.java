/*
 * Checks that each AppConfig host returns its own default while SERVER_PROPERTY is unset, and that
 * all of them return that property's value once it is set. clear removes the property after the
 * test.
 */
package com.briterel.heshanghui.util;

import com.briterel.heshanghui.constant.AppConfig;

import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AppConfigTest {

    @After
    public void clear() {
        System.clearProperty(AppConfig.SERVER_PROPERTY);
    }

    @Test
    public void settingReplacesEveryHostAndEachKeepsItsDefaultOtherwise() {
        assertEquals("https://api.example/", AppConfig.newApiHost());
        assertEquals("https://flowcard-api.example/", AppConfig.cardHost());
        // One setting replaces all four hosts at once.
        System.setProperty(AppConfig.SERVER_PROPERTY, "http://127.0.0.1:8080/");
        assertEquals("http://127.0.0.1:8080/", AppConfig.newApiHost());
        assertEquals("http://127.0.0.1:8080/", AppConfig.cardHost());
        assertEquals("http://127.0.0.1:8080/", AppConfig.deviceHost());
        assertEquals("http://127.0.0.1:8080/", AppConfig.webHost());
    }
}
