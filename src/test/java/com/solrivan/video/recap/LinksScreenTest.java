/*
 * Starts DaisyLink with five links and checks the rows it shows and what taps on them start. Ad
 * calls are read back from what the AdView logs under its tag. The first of those calls is the
 * loadAd made at start-up.
 */
package com.solrivan.video.recap;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinksScreenTest {
    /**
     * Positions follow this array: the expected headers are at 0 and 2, and the EleTube, raytv and
     * vimeo items at 1, 3 and 4.
     */
    private static final String LINKS = "["
            + "{productName: 'Server 1', productImageUrl: '', productLinkUrl: ''},"
            + "{productName: 'Episode 1', productImageUrl: 'EleTube', productLinkUrl: 'https://a.example/1.m3u8'},"
            + "{productName: 'Server 2', productImageUrl: '', productLinkUrl: ''},"
            + "{productName: 'Episode 2', productImageUrl: 'raytv', productLinkUrl: 'https://b.example/2.mp4'},"
            + "{productName: 'Episode 3', productImageUrl: 'vimeo', productLinkUrl: 'https://vimeo.com/3'}]";
    private ActivityController<DaisyLink> controller;

    @Before
    public void start() throws Exception {
        controller = Screen.start(LINKS);
    }

    @Test
    public void showsHeadersAndRowsInListOrderAndLoadsTheAd() {
        assertEquals(Arrays.asList("header Server 1", "row Episode 1", "header Server 2", "row Episode 2",
                "row Episode 3"), Screen.rows(controller.get()));
        // loadAd must be the first ad call, carrying the single test device id its request names.
        assertEquals("loadAd, test devices [B3EEABB8EE11C2BE770B684D95219ECB]", adCalls().get(0));
    }

    @Test
    public void eleTubeAndRaytvPlayTheirLinkDirectly() {
        assertEquals("started PlayerActivity url=https://a.example/1.m3u8 title=Episode 1",
                Screen.tap(controller.get(), 1));
        assertEquals("started PlayerActivity url=https://b.example/2.mp4 title=Episode 2",
                Screen.tap(controller.get(), 3));
    }

    @Test
    public void vimeoTapDoesNothing() {
        // No started activity, toast or new dialog follows a vimeo tap, so outcome returns at
        // once.
        assertEquals("nothing happened", Screen.tap(controller.get(), 4));
    }

    @Test
    public void adIsPausedAndResumedWithTheActivity() {
        controller.pause();
        controller.resume();
        List<String> calls = adCalls();
        // setup() already resumed the activity once after loadAd, so the extra pause and resume
        // come after that first resume.
        assertEquals(Arrays.asList("resume", "pause", "resume"), calls.subList(1, calls.size()));
    }

    private static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AdView"))
            calls.add(item.msg);
        return calls;
    }
}
