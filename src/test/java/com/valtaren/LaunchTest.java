/*
 * Launches the splash screen with no stored login and checks that the next activity it starts is
 * the welcome walkthrough.
 */
package com.valtaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

    @Test
    public void newUserIsRoutedToWelcome() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A null result here is what the next assertion reports as the splash screen having
        // started nothing.
        Intent next = awaitNextActivity(splash, 5000);
        assertNotNull("the splash screen started nothing", next);
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
