package com.obrevia.trademanager.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;
import android.widget.TextView;

import com.obrevia.trademanager.AppTest;
import com.obrevia.trademanager.R;
import com.obrevia.trademanager.activities.Login;
import com.obrevia.trademanager.activities.Main;
import com.obrevia.trademanager.sharedPreferences.RestUrlProvider;

import org.junit.Test;

public class LoginJobsTest extends AppTest {

    @Test
    public void job1_registerByPin() throws Exception {
        Login login = registerDevice("1234");
        assertEquals("http://api.example/", RestUrlProvider.getRestUrl(login));
        assertEquals("Demo Waste Ltd", RestUrlProvider.getCompanyName(login));
    }

    @Test
    public void job3_logIn() throws Exception {
        Login login = registerDevice("1234");
        logIn(login, "driver1", "pass1", "TRK-01");
        next(login, Main.class);
    }
}
