package com.bytedance.zmn.process;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProcessNameTest {
    @Test
    public void processNameIsTheApplicationsProcess() {
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                ProcessName.getSafeProcessName());
    }
}
