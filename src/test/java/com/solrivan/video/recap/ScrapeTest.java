/*
 * Serves HTML player pages and JSON lookups from a local HttpServer. It taps Vidwatch, vkprime and
 * speedwatch rows of DaisyLink, or calls fetchVidWatch directly, and checks the stream URL each
 * page yields. The expected URLs cover labelled source lists, pipe-separated token lists, and a
 * player div with an iframe.
 */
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
public class ScrapeTest {
    private static final String UNAVAILABLE = "toast Sorry This video is no longer available!";
    private static HttpServer server;
    private static String base;
    private DaisyLink activity;

    @BeforeClass
    public static void serve() throws Exception {
        // Bodies containing {base} are JSON lookups whose productLinkUrl names another served
        // page. The rest are HTML pages; /plain holds no stream.
        server = Screen.serve(
                "/sources", "<script>setup({sources:[{file:\"https://s.example/240.mp4\",label:\"240p\"},"
                        + "{file:\"https://s.example/360.mp4\",label:\"360p\"}],image:\"x\"});</script>",
                "/tokens", "<script>eval('vw105|jiocdn|360p|abc123|720|m3u8')</script>",
                "/player", "<div id=\"vplayer\"><iframe src=\"https://www.host.example/e\"></iframe></div>"
                        + "<script>x|360|m3u8|jiocdn|longestidtoken|id</script>",
                "/sw12", "<script>eval('sw12|jiocdn|360p|abc123|720|m3u8')</script>",
                "/sw21", "<div id=\"vplayer\"></div><script>x|360|m3u8|jiocdn|sw21|longestidtoken</script>",
                "/vk-sw12", "{productLinkUrl: '{base}/sw12'}",
                "/vk-sw21", "{productLinkUrl: '{base}/sw21'}",
                "/plain", "<p>no stream here</p>",
                "/vk", "{productLinkUrl: '{base}/sources'}");
        base = Screen.base(server);
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
    }

    @Before
    public void start() throws Exception {
        // Rows 0 to 4 are Vidwatch pages fetched directly, row 5 is a vkprime lookup of /vk, and
        // row 6 is speedwatch at the unserved /missing.
        activity = Screen.start("["
                + "{productName: 'Labelled', productImageUrl: 'Vidwatch', productLinkUrl: '" + base + "/sources'},"
                + "{productName: 'Tokens', productImageUrl: 'Vidwatch', productLinkUrl: '" + base + "/tokens'},"
                + "{productName: 'Player', productImageUrl: 'Vidwatch', productLinkUrl: '" + base + "/player'},"
                + "{productName: 'Plain', productImageUrl: 'Vidwatch', productLinkUrl: '" + base + "/plain'},"
                + "{productName: 'Missing', productImageUrl: 'Vidwatch', productLinkUrl: '" + base + "/missing'},"
                + "{productName: 'Prime', productImageUrl: 'vkprime', productLinkUrl: '" + base + "/vk'},"
                + "{productName: 'Speed', productImageUrl: 'speedwatch', productLinkUrl: '" + base + "/missing'}]").get();
    }

    @Test
    public void vidwatchPagesPlayByEachStrategy() {
        // Of the two labelled sources, 240p and 360p, the 360p file is expected.
        assertEquals("started PlayerActivity url=https://s.example/360.mp4 title=Labelled", Screen.tap(activity, 0));
        // From the tokens vw105, jiocdn and abc123, the asserted URL puts the server first, then
        // the domain with .us, then the id under /hls/.
        assertEquals("started PlayerActivity url=https://vw105.jiocdn.us/hls/abc123/index-v1-a1.m3u8 title=Tokens",
                Screen.tap(activity, 1));
        assertEquals("started PlayerActivity url=https://host.example/hls/longestidtoken/index-v1-a1.m3u8 title=Player",
                Screen.tap(activity, 2));
    }

    @Test
    public void pagesWithoutAStreamEndInTheToast() {
        assertEquals(UNAVAILABLE, Screen.tap(activity, 3));
        assertEquals(UNAVAILABLE, Screen.tap(activity, 4));
    }

    @Test
    public void vkprimeAndFetchVidWacthlScrapeTheLookedUpPage() {
        assertEquals("started PlayerActivity url=https://s.example/360.mp4 title=Prime", Screen.tap(activity, 5));
        // Called directly with Episode, the started title is still Prime, the name of the row
        // tapped just before.
        assertEquals("started PlayerActivity url=https://s.example/360.mp4 title=Prime",
                Screen.outcome(activity, () -> activity.fetchVidWatch(base + "/vk", "Episode")));
    }

    @Test
    public void speedwatchPagesPlayFromTheirTwoDigitServer() {
        assertEquals(UNAVAILABLE, Screen.tap(activity, 6));
        assertEquals("started PlayerActivity url=https://sw12.jiocdn.us/hls/abc123/index-v1-a1.m3u8 title=Speed",
                Screen.outcome(activity, () -> activity.fetchVidWatch(base + "/vk-sw12", "Speed")));
        // The sw token gives the server wherever it sits: first in /sw12, fifth in /sw21. /sw21
        // has no iframe, and its longest token gives the id.
        assertEquals("started PlayerActivity url=https://sw21.jiocdn.us/hls/longestidtoken/index-v1-a1.m3u8 title=Speed",
                Screen.outcome(activity, () -> activity.fetchVidWatch(base + "/vk-sw21", "Speed")));
    }
}
