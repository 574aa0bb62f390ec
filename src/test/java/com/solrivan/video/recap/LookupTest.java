package com.solrivan.video.recap;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {
    private static final String UNAVAILABLE = "toast Sorry This video is no longer available!";
    private static HttpServer server;
    private static String base;
    private DaisyLink activity;

    @BeforeClass
    public static void serve() throws Exception {
        // The bodies keep the JSON shapes the request classes parse. /speed names {base}/dm, which
        // serve fills in, so its lookup chains into the DailyMotion answer. /html is not JSON at
        // all.
        server = Screen.serve(
                "/dm", "{qualities: {auto: [{type: 'application/x-mpegURL', url: 'https://dm.example/first.m3u8'},"
                        + " {type: 'application/x-mpegURL', url: 'https://dm.example/second.m3u8'}]}}",
                "/empty-auto", "{qualities: {auto: []}}",
                "/video", "{productLinkUrl: 'https://v.example/video.m3u8'}",
                "/speed", "{productName: 'Episode', productImageUrl: 'speedwatch', productLinkUrl: '{base}/dm'}",
                "/html", "<html><body>moved</body></html>");
        base = Screen.base(server);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void start() throws Exception {
        // Rows 0 to 3: an empty tag at /dm, then speedwatch at /empty-auto, at /missing (unserved,
        // so it answers 404) and at /html.
        activity = Screen.start("["
                + "{productName: 'Episode 1', productImageUrl: '', productLinkUrl: '" + base + "/dm'},"
                + "{productName: 'Episode 2', productImageUrl: 'speedwatch', productLinkUrl: '" + base + "/empty-auto'},"
                + "{productName: 'Episode 3', productImageUrl: 'speedwatch', productLinkUrl: '" + base + "/missing'},"
                + "{productName: 'Episode 4', productImageUrl: 'speedwatch', productLinkUrl: '" + base + "/html'}]").get();
    }

    @Test
    public void otherTagsPlayTheFirstAutoQualityOrToastWithoutOne() {
        // Of two auto entries, the first is played.
        assertEquals("started PlayerActivity url=https://dm.example/first.m3u8 title=Episode 1", Screen.tap(activity, 0));
        // An empty auto list leads to the toast.
        assertEquals(UNAVAILABLE, Screen.tap(activity, 1));
    }

    @Test
    public void fetchVideoUrlPlaysTheAnsweredLink() {
        // The asserted title is empty, though the call passed Episode.
        assertEquals("started PlayerActivity url=https://v.example/video.m3u8 title=",
                Screen.outcome(activity, () -> activity.fetchVideoUrl(base + "/video", "Episode")));
    }

    @Test
    public void fetchSpeedWatchPlaysThroughDailyMotion() {
        assertEquals("started PlayerActivity url=https://dm.example/first.m3u8 title=",
                Screen.outcome(activity, () -> activity.fetchSpeedWatch(base + "/speed", "Episode")));
    }

    @Test
    public void failedLookupsEndInTheToastWithTheDialogGone() {
        // Both a 404 and a non-JSON body must end in the toast. outcome appends a
        // dialog-still-showing note when a dialog stays up, so the equality also proves it closed.
        assertEquals(UNAVAILABLE, Screen.tap(activity, 2));
        assertEquals(UNAVAILABLE, Screen.tap(activity, 3));
    }
}
