package com.zenvafen.colorfruit.ui;

import android.app.Activity;
import android.widget.EditText;

import com.zenvafen.colorfruit.AppTest;
import com.zenvafen.colorfruit.R;
import com.zenvafen.colorfruit.ui.activity.LoginActivity;
import com.zenvafen.colorfruit.ui.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J01 to J06: the start, the version check, the update, login and logout. */
public class StartAndAccountTest extends AppTest {

    @Test
    public void newUserSeesLoginAfterTheSplash() {
        SplashActivity splash = start(SplashActivity.class);
        pass(1400);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        pass(200);
        Activity login = follow(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(texts(login.getWindow().getDecorView()).contains("微信登录"));
        assertEquals(0, backend.requests().size());
        assertTrue(login.findViewById(R.id.etPhone) instanceof EditText);
    }
}
