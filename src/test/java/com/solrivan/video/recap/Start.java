package com.solrivan.video.recap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: plays the Android system's part and runs the app. Not a test, so the plain test run
 * skips it; see README.md: mvn -q test -Dtest=Start -Dlinks=FILE -Dtaps=0,3
 * Starts DaisyLink with the links file (a JSON array of ProductResponse) as "serial", prints its
 * rows, then taps each listed position in turn and prints what the tap ended in.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        String links = new String(Files.readAllBytes(Paths.get(System.getProperty("links"))), StandardCharsets.UTF_8);
        DaisyLink activity = Screen.start(links).get();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView"))
            System.out.println("ad: " + item.msg);
        for (String row : Screen.rows(activity))
            System.out.println(row);
        String taps = System.getProperty("taps", "");
        for (String tap : taps.isEmpty() ? new String[0] : taps.split(",")) {
            int position = Integer.parseInt(tap.trim());
            System.out.println("tap " + position + ": " + Screen.tap(activity, position));
        }
    }
}
