/*
 * Shows a list of video links received by intent as section headers and playable rows, and turns a
 * tapped row's link into a stream URL for PlayerActivity. A provider tag in the row picks the
 * route: play the link as is, queue a Volley request answered in onResponse or onErrorResponse, or
 * download the page in RetrieveUrlSourceTask and dig the URL out of its scripts. Title and Host
 * are set on the tap and read when the asynchronous result arrives. A progress dialog opened
 * before a lookup closes when a result or error is handled.
 */
package com.solrivan.video.recap;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.appunite.appunitevideoplayer.PlayerActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.solrivan.video.recap.api.DailyMotion;
import com.solrivan.video.recap.api.GetSpeedWatchRequest;
import com.solrivan.video.recap.api.GetVidWatch;
import com.solrivan.video.recap.api.GetVideoUrlRequest;
import com.solrivan.video.recap.api.GetVkPrime;
import com.solrivan.video.recap.model.PlayerLinkResponse;
import com.solrivan.video.recap.model.ProductResponse;
import com.solrivan.video.recap.model.VideoResponse;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Passes itself as both Volley listeners, so every request built in this class reports back
 * through onResponse and onErrorResponse here.
 */
public class DaisyLink extends AppCompatActivity implements Response.ErrorListener, Response.Listener {
    /**
     * The click handler indexes this list by row position, so it must hold the same entries, in
     * the same order, as the adapter.
     */
    public ArrayList<ProductResponse> mProductList;
    AdView mAdView;
    ListView listView;
    /**
     * Read when a result arrives rather than carried with the request, so it holds the name of the
     * most recently tapped row.
     */
    String Title = "";
    /**
     * Set to "vkprime", "vidwatch" or "speedwatch" on a tap and read in onPostExecute to choose
     * the CDN server name; direct-play rows leave the previous value in place.
     */
    String Host = "";
    /**
     * Only the latest dialog is kept; StartProgress replaces the reference on each call, and
     * StopProgress dismisses whichever one it points to.
     */
    private ProgressDialog pd;
    private CustomAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_main);
        listView = findViewById(R.id.recycler_view_serial);
        mAdView = findViewById(R.id.adView);
        getSupportActionBar();
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        mAdView.loadAd(adRequest);

        // The caller must supply a ProductResponse list under the "serial" extra; without it this
        // is null, the loop below throws and onCreate fails.
        mProductList = getIntent().getParcelableArrayListExtra("serial");
        mAdapter = new CustomAdapter(this);
        for (ProductResponse response : mProductList) {
            // The test is case-sensitive and matches anywhere in the name, so "Server 2" becomes a
            // header while "server 2" stays a normal row. Headers stay in mProductList, and every
            // element is added to the adapter once in loop order, so list and adapter get the same
            // entries in the same order.
            if (response.getProductName().contains("Server")) {
                mAdapter.addSectionHeaderItem(response);
            } else
                mAdapter.addItem(response);
        }
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The image-url field carries a provider tag compared case-sensitively; "EleTube"
                // and "raytv" links are played directly, with no lookup and no progress dialog.
                if (mProductList.get(position).getProductImageUrl().equals("EleTube")) {
                    Title = mProductList.get(position).getProductName();
                    startActivity(PlayerActivity.getVideoPlayerIntent(DaisyLink.this,
                            mProductList.get(position).getProductLinkUrl(), Title));

                } else if (mProductList.get(position).getProductImageUrl().equals("vkprime")) {
                    // fetchVkPrimeUrl opens the dialog itself; its PlayerLinkResponse result is
                    // then scraped by RetrieveUrlSourceTask with Host still set to "vkprime".
                    Host = "vkprime";
                    Title = mProductList.get(position).getProductName();
                    fetchVkPrimeUrl(mProductList.get(position).getProductLinkUrl(), Title);
                } else if (mProductList.get(position).getProductImageUrl().equals("raytv")) {
                    Title = mProductList.get(position).getProductName();
                    startActivity(PlayerActivity.getVideoPlayerIntent(DaisyLink.this,
                            mProductList.get(position).getProductLinkUrl(), Title));
                } else if (mProductList.get(position).getProductImageUrl().equals("vimeo")) {
                    // Vimeo links are not handled
                } else if (mProductList.get(position).getProductImageUrl().equals("Vidwatch")) {
                    // These rows skip the request API and go straight to scraping the linked page;
                    // Host "vidwatch" makes onPostExecute choose a vw server name.
                    Host = "vidwatch";
                    Title = mProductList.get(position).getProductName();
                    StartProgress(Title);
                    RetrieveUrlSourceTask task = new RetrieveUrlSourceTask();
                    task.execute(mProductList.get(position).getProductLinkUrl());
                } else {
                    // Every tag not matched above, unknown ones included, takes this route; the
                    // dialog is opened here because fetchSpeedWatchVideoUrl does not open one
                    // itself.
                    Host = "speedwatch";
                    Title = mProductList.get(position).getProductName();
                    StartProgress(Title);
                    fetchSpeedWatchVideoUrl(mProductList.get(position).getProductLinkUrl(), "");
                }
            }
        });

    }

    /**
     * Builds a new indeterminate dialog on each call; being non-cancelable, it stays up until
     * StopProgress runs on a result, an error or the end of a scrape.
     */
    private void StartProgress(String title) {
        pd = new ProgressDialog(this);
        pd.setTitle(title);
        pd.setMessage("Please wait.");
        pd.setCancelable(false);
        pd.setIndeterminate(true);
        pd.show();
    }

    /**
     * The null check covers a stop before any dialog was ever opened, as on the direct-play paths.
     */
    private void StopProgress() {
        if (pd != null)
            pd.dismiss();
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StopProgress();
        Toast.makeText(this, "Sorry This video is no longer available!", Toast.LENGTH_LONG).show();
        Log.d("", "Error in API");
    }

    /**
     * Opens the dialog with the row title, then queues a GetVkPrime request under the "videourl"
     * tag; the dialog stays open through the scrape that follows a PlayerLinkResponse.
     */
    public void fetchVkPrimeUrl(String url, String title) {
        StartProgress(title);
        GetVkPrime request =
                new GetVkPrime.Builder(url)
                        .build(this, this);
        AppController.getInstance().addToRequestQueue(request, "videourl");
    }

    @Override
    public void onResponse(Object o) {
        // Dispatches on the runtime type of the result, since every request kind shares this one
        // listener. Only the VideoResponse, String and fallback branches close the dialog; the
        // PlayerLinkResponse and ProductResponse branches start more work and leave it open.
        if (o instanceof PlayerLinkResponse) {
            RetrieveUrlSourceTask task = new RetrieveUrlSourceTask();
            // The returned link is a page to scrape, not a stream; onPostExecute closes the dialog
            // and reads the Host and Title fields set at tap time.
            task.execute(((PlayerLinkResponse) o).getProductLinkUrl());

        } else if (o instanceof VideoResponse) {
            StopProgress();
            startActivity(PlayerActivity.getVideoPlayerIntent(DaisyLink.this,
                    ((VideoResponse) o).getProductLinkUrl(), Title));
        } else if (o instanceof ProductResponse) {
            // Queues another DailyMotion request with the returned link, so a run of
            // ProductResponse results keeps the dialog open until some other type or an error
            // arrives.
            fetchSpeedWatchVideoUrl(((ProductResponse) o).getProductLinkUrl(), "");
        } else if (o instanceof String) {
            StopProgress();
            // An empty string means no video; any non-empty string is handed to the player as the
            // stream URL without further checks.
            if (((String) o).isEmpty())
                Toast.makeText(this, "Sorry This video is no longer available!", Toast.LENGTH_LONG).show();
            else
                startActivity(PlayerActivity.getVideoPlayerIntent(DaisyLink.this, o.toString(), Title));
        } else {
            // Any other result type lands here, and so does null, because instanceof is false for
            // null.
            StopProgress();
            Toast.makeText(this, "Sorry This video is no longer available!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same sequence as fetchVkPrimeUrl with a GetVideoUrlRequest: dialog first, then the request,
     * with the result handled in onResponse.
     */
    public void fetchVideoUrl(String url, String title) {
        StartProgress(title);
        GetVideoUrlRequest request =
                new GetVideoUrlRequest.Builder(url)
                        .build(this, this);
        AppController.getInstance().addToRequestQueue(request, "videourl");
    }

    /**
     * Unlike the other fetch methods it opens no dialog and never reads title; callers that want a
     * dialog open it first, as the tap handler does.
     */
    public void fetchSpeedWatchVideoUrl(String url, String title) {
        DailyMotion request =
                new DailyMotion.Builder(url)
                        .build(this, this);
        AppController.getInstance().addToRequestQueue(request, "videourl");
    }

    /**
     * Opens the dialog, then queues a GetSpeedWatchRequest whose result reaches onResponse or
     * onErrorResponse like every other request here.
     */
    public void fetchSpeedWatch(String url, String title) {
        StartProgress(title);
        GetSpeedWatchRequest request =
                new GetSpeedWatchRequest.Builder(url)
                        .build(this, this);
        AppController.getInstance().addToRequestQueue(request, "videourl");
    }

    /**
     * Opens the dialog, then queues a GetVidWatch request; like the other requests it shares the
     * "videourl" tag.
     */
    public void fetchVidWatch(String url, String title) {
        StartProgress(title);
        GetVidWatch request =
                new GetVidWatch.Builder(url)
                        .build(this, this);
        AppController.getInstance().addToRequestQueue(request, "videourl");
    }

    @Override
    public void onResume() {
        // The null check guards a layout without the ad view; the ad resumes before the superclass
        // call and, in onPause, pauses before it.
        if (mAdView != null) {
            mAdView.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    /**
     * Downloads one page off the main thread, then on the main thread searches it for a stream URL
     * in three stages: a JSON sources list, then pipe-separated tokens when 360 and 720 both
     * appear, then a script token combined with a CDN host taken from the vplayer element.
     */
    class RetrieveUrlSourceTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... address) {
            // Stays empty if the connection fails before any line is read; onPostExecute then
            // finds nothing and shows the toast.
            String urlSource = "";
            HttpURLConnection conn = null;
            try {
                // Only the first argument is fetched; any further URLs passed to execute are
                // ignored.
                URL url = new URL(address[0]);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setRequestProperty("User-Agent", "Opera/9.80 (X11; Linux x86_64) Presto/2.12.388 Version/12.11");
                InputStream iS = conn.getInputStream();
                InputStreamReader iSR = new InputStreamReader(iS);
                BufferedReader bR = new BufferedReader(iSR);
                // Lines are joined with no separator, so a marker such as "sources:" or "|720"
                // split across a line break still matches as one string, while text on either side
                // of a break runs together.
                String line = bR.readLine();
                while (line != null) {
                    urlSource += line;
                    Log.d("getURLSource", line);
                    line = bR.readLine();
                }
                bR.close();
            } catch (IOException e) {
                e.printStackTrace();
                StopProgress();
            } finally {
                // Runs on success and failure alike, so the connection is released either way.
                if (conn != null)
                    conn.disconnect();
            }
            // After an IOException this returns whatever was read before it, which may be a
            // partial page.
            return urlSource;
        }

        @Override
        protected void onPostExecute(String response) {
            // Dismissed first so the dialog is gone whatever parsing does next, including each of
            // the toasts below.
            StopProgress();
            try {
                Document doc = Jsoup.parse(response);
                Elements elements = doc.select("script");
                String VideoLink = "";
                for (Element element : elements) {
                    // Takes the text after the first "sources:" up to the first "]" and rebuilds a
                    // one-key object that org.json accepts despite the unquoted key. For
                    // sources:[{file:"a.m3u8",label:"360p"},{file:"b.m3u8",label:"720p"}] the
                    // rebuilt text is { sources:[{...},{...}]}. A "]" inside a URL cuts the array
                    // short, the parse throws, and the outer catch shows the toast without trying
                    // the fallbacks.
                    if (element.html().contains("sources:")) {
                        String[] sourcesParts = element.html().split("sources:")[1].split("]");
                        String JsonString = "{ sources:" + sourcesParts[0] + "]}";
                        JSONObject sourcesObject = new JSONObject(JsonString);
                        JSONArray jsonArray = sourcesObject.getJSONArray("sources");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject source = jsonArray.getJSONObject(i);
                            // Sources without a label are passed over; the first label containing
                            // "360" wins. The break leaves only this inner loop, so a later script
                            // with a 360 source replaces a link found in an earlier one.
                            if (source.has("label") && source.get("label").toString().contains("360")) {
                                VideoLink = source.get("file").toString();
                                break;
                            }
                        }
                    }
                }
                // A found link is played at once; otherwise the two token-based stages below are
                // tried on the raw page text.
                if (!VideoLink.isEmpty())
                    startActivity(PlayerActivity.getVideoPlayerIntent(DaisyLink.this,
                            VideoLink, Title));
                else {
                    try {
                        // All four markers must appear somewhere in the page. The page is cut at
                        // the first "|720", and value[0] is split on "360p|" or "360|"; video[1]
                        // is the text between the first and second such marker. For value[0]
                        // "x|jiocdn|vw105|360|tok", video[1] is "tok". If value[0] holds "360p"
                        // but never "360p|", video has one element, and video[1] throws into the
                        // inner catch and its toast.
                        if (response.contains("360") && response.contains("720") && response.contains("m3u8") && response.contains("jiocdn")) {
                            String[] value = response.split("\\|720");
                            String[] video;
                            if (value[0].contains("360p"))
                                video = value[0].split("360p\\|");
                            else
                                video = value[0].split("360\\|");

                            String cdnserver = "";
                            // The server name is the first one in list order found in value[0],
                            // and the last name is the default when none match. Because contains
                            // is a substring test, reordering the checks can change the result;
                            // sw1 and sw2 match only as whole names, so sw10 to sw22 reach their own.
                            // For any other Host value cdnserver stays empty.
                            if (Host.equals("vidwatch")) {
                                if (value[0].contains("vw101")) {
                                    cdnserver = "vw101";
                                } else if (value[0].contains("vw102")) {
                                    cdnserver = "vw102";
                                } else if (value[0].contains("vw103")) {
                                    cdnserver = "vw103";
                                } else if (value[0].contains("vw104")) {
                                    cdnserver = "vw104";
                                } else if (value[0].contains("vw105")) {
                                    cdnserver = "vw105";
                                } else if (value[0].contains("vw106")) {
                                    cdnserver = "vw106";
                                } else if (value[0].contains("vw107")) {
                                    cdnserver = "vw107";
                                } else if (value[0].contains("vw108")) {
                                    cdnserver = "vw108";
                                } else if (value[0].contains("vw109")) {
                                    cdnserver = "vw109";
                                } else if (value[0].contains("vw110")) {
                                    cdnserver = "vw110";
                                } else if (value[0].contains("vw111")) {
                                    cdnserver = "vw111";
                                } else if (value[0].contains("vw112")) {
                                    cdnserver = "vw112";
                                } else if (value[0].contains("vw113")) {
                                    cdnserver = "vw113";
                                } else if (value[0].contains("vw114")) {
                                    cdnserver = "vw114";
                                } else if (value[0].contains("vw115")) {
                                    cdnserver = "vw115";
                                } else if (value[0].contains("vw116")) {
                                    cdnserver = "vw116";
                                } else if (value[0].contains("vw117")) {
                                    cdnserver = "vw117";
                                } else if (value[0].contains("vw118")) {
                                    cdnserver = "vw118";
                                } else if (value[0].contains("vw119")) {
                                    cdnserver = "vw119";
                                } else if (value[0].contains("vw120")) {
                                    cdnserver = "vw120";
                                } else if (value[0].contains("vw121")) {
                                    cdnserver = "vw121";
                                } else {
                                    cdnserver = "vw122";
                                }
                            } else if (Host.equals("speedwatch")) {
                                if (value[0].matches("(?s).*\\bsw1\\b.*")) {
                                    cdnserver = "sw1";
                                } else if (value[0].matches("(?s).*\\bsw2\\b.*")) {
                                    cdnserver = "sw2";
                                } else if (value[0].contains("sw3")) {
                                    cdnserver = "sw3";
                                } else if (value[0].contains("sw4")) {
                                    cdnserver = "sw4";
                                } else if (value[0].contains("sw5")) {
                                    cdnserver = "sw5";
                                } else if (value[0].contains("sw6")) {
                                    cdnserver = "sw6";
                                } else if (value[0].contains("sw7")) {
                                    cdnserver = "sw7";
                                } else if (value[0].contains("sw8")) {
                                    cdnserver = "sw8";
                                } else if (value[0].contains("sw9")) {
                                    cdnserver = "sw9";
                                } else if (value[0].contains("sw10")) {
                                    cdnserver = "sw10";
                                } else if (value[0].contains("sw11")) {
                                    cdnserver = "sw11";
                                } else if (value[0].contains("sw12")) {
                                    cdnserver = "sw12";
                                } else if (value[0].contains("sw13")) {
                                    cdnserver = "sw13";
                                } else if (value[0].contains("sw14")) {
                                    cdnserver = "sw14";
                                } else if (value[0].contains("sw15")) {
                                    cdnserver = "sw15";
                                } else if (value[0].contains("sw16")) {
                                    cdnserver = "sw16";
                                } else if (value[0].contains("sw17")) {
                                    cdnserver = "sw17";
                                } else if (value[0].contains("sw18")) {
                                    cdnserver = "sw18";
                                } else if (value[0].contains("sw19")) {
                                    cdnserver = "sw19";
                                } else if (value[0].contains("sw20")) {
                                    cdnserver = "sw20";
                                } else if (value[0].contains("sw21")) {
                                    cdnserver = "sw21";
                                } else {
                                    cdnserver = "sw22";
                                }
                            } else if (Host.equals("watchvideo")) {
                                if (value[0].contains("wv101")) {
                                    cdnserver = "wv101";
                                } else if (value[0].contains("wv102")) {
                                    cdnserver = "wv102";
                                } else if (value[0].contains("wv103")) {
                                    cdnserver = "wv103";
                                } else if (value[0].contains("wv104")) {
                                    cdnserver = "wv104";
                                } else if (value[0].contains("wv105")) {
                                    cdnserver = "wv105";
                                } else if (value[0].contains("wv106")) {
                                    cdnserver = "wv106";
                                } else if (value[0].contains("wv107")) {
                                    cdnserver = "wv107";
                                } else if (value[0].contains("wv108")) {
                                    cdnserver = "wv108";
                                } else if (value[0].contains("wv109")) {
                                    cdnserver = "wv109";
                                } else if (value[0].contains("wv110")) {
                                    cdnserver = "wv110";
                                } else if (value[0].contains("wv111")) {
                                    cdnserver = "wv111";
                                } else if (value[0].contains("wv112")) {
                                    cdnserver = "wv112";
                                } else if (value[0].contains("wv113")) {
                                    cdnserver = "wv113";
                                } else if (value[0].contains("wv114")) {
                                    cdnserver = "wv114";
                                } else if (value[0].contains("wv115")) {
                                    cdnserver = "wv115";
                                } else if (value[0].contains("wv116")) {
                                    cdnserver = "wv116";
                                } else if (value[0].contains("wv117")) {
                                    cdnserver = "wv117";
                                } else if (value[0].contains("wv118")) {
                                    cdnserver = "wv118";
                                } else if (value[0].contains("wv119")) {
                                    cdnserver = "wv119";
                                } else if (value[0].contains("wv120")) {
                                    cdnserver = "wv120";
                                } else if (value[0].contains("wv121")) {
                                    cdnserver = "wv121";
                                } else {
                                    cdnserver = "wv122";
                                }
                            }
                            // With Host "vidwatch" and the example above, the host is vw105
                            // followed by the .jiocdn.us suffix, and tok becomes the path segment
                            // after /hls/.
                            String ActualVideo = "https://" + cdnserver + ".jiocdn.us" + "/hls/" + video[1] + "/index-v1-a1.m3u8";
                            startActivity(PlayerActivity.getVideoPlayerIntent(DaisyLink.this,
                                    ActualVideo, Title));
                        } else {
                            // Reached only when the page has 360, m3u8 and jiocdn but no 720,
                            // because pages with all four markers take the branch above.
                            if (response.contains("360") && response.contains("m3u8") && response.contains("jiocdn")) {
                                String videoActual = "";
                                Elements scriptelements = doc.select("script");
                                // The first script holding all three markers is split on "|", and
                                // getLongestToken picks its longest token after the first as the
                                // stream path segment.
                                for (Element element : scriptelements) {
                                    String html = element.html();
                                    if (html.contains("360") && html.contains("m3u8") && html.contains("jiocdn")) {
                                        String[] res = html.split("\\|");
                                        videoActual = getLongestToken(res);
                                        break;
                                    }
                                }

                                // With no "720" in the page, the split finds no "|720", so
                                // value[0] is the whole response and a server name anywhere on the
                                // page can be chosen below, in the same first-match order as the
                                // chain above.
                                String[] value = response.split("\\|720");

                                String cdnserver = "";
                                if (Host.equals("vidwatch")) {
                                    if (value[0].contains("vw101")) {
                                        cdnserver = "vw101";
                                    } else if (value[0].contains("vw102")) {
                                        cdnserver = "vw102";
                                    } else if (value[0].contains("vw103")) {
                                        cdnserver = "vw103";
                                    } else if (value[0].contains("vw104")) {
                                        cdnserver = "vw104";
                                    } else if (value[0].contains("vw105")) {
                                        cdnserver = "vw105";
                                    } else if (value[0].contains("vw106")) {
                                        cdnserver = "vw106";
                                    } else if (value[0].contains("vw107")) {
                                        cdnserver = "vw107";
                                    } else if (value[0].contains("vw108")) {
                                        cdnserver = "vw108";
                                    } else if (value[0].contains("vw109")) {
                                        cdnserver = "vw109";
                                    } else if (value[0].contains("vw110")) {
                                        cdnserver = "vw110";
                                    } else if (value[0].contains("vw111")) {
                                        cdnserver = "vw111";
                                    } else if (value[0].contains("vw112")) {
                                        cdnserver = "vw112";
                                    } else if (value[0].contains("vw113")) {
                                        cdnserver = "vw113";
                                    } else if (value[0].contains("vw114")) {
                                        cdnserver = "vw114";
                                    } else if (value[0].contains("vw115")) {
                                        cdnserver = "vw115";
                                    } else if (value[0].contains("vw116")) {
                                        cdnserver = "vw116";
                                    } else if (value[0].contains("vw117")) {
                                        cdnserver = "vw117";
                                    } else if (value[0].contains("vw118")) {
                                        cdnserver = "vw118";
                                    } else if (value[0].contains("vw119")) {
                                        cdnserver = "vw119";
                                    } else if (value[0].contains("vw120")) {
                                        cdnserver = "vw120";
                                    } else if (value[0].contains("vw121")) {
                                        cdnserver = "vw121";
                                    } else {
                                        cdnserver = "vw122";
                                    }
                                } else if (Host.equals("speedwatch")) {
                                    if (value[0].matches("(?s).*\\bsw1\\b.*")) {
                                        cdnserver = "sw1";
                                    } else if (value[0].matches("(?s).*\\bsw2\\b.*")) {
                                        cdnserver = "sw2";
                                    } else if (value[0].contains("sw3")) {
                                        cdnserver = "sw3";
                                    } else if (value[0].contains("sw4")) {
                                        cdnserver = "sw4";
                                    } else if (value[0].contains("sw5")) {
                                        cdnserver = "sw5";
                                    } else if (value[0].contains("sw6")) {
                                        cdnserver = "sw6";
                                    } else if (value[0].contains("sw7")) {
                                        cdnserver = "sw7";
                                    } else if (value[0].contains("sw8")) {
                                        cdnserver = "sw8";
                                    } else if (value[0].contains("sw9")) {
                                        cdnserver = "sw9";
                                    } else if (value[0].contains("sw10")) {
                                        cdnserver = "sw10";
                                    } else if (value[0].contains("sw11")) {
                                        cdnserver = "sw11";
                                    } else if (value[0].contains("sw12")) {
                                        cdnserver = "sw12";
                                    } else if (value[0].contains("sw13")) {
                                        cdnserver = "sw13";
                                    } else if (value[0].contains("sw14")) {
                                        cdnserver = "sw14";
                                    } else if (value[0].contains("sw15")) {
                                        cdnserver = "sw15";
                                    } else if (value[0].contains("sw16")) {
                                        cdnserver = "sw16";
                                    } else if (value[0].contains("sw17")) {
                                        cdnserver = "sw17";
                                    } else if (value[0].contains("sw18")) {
                                        cdnserver = "sw18";
                                    } else if (value[0].contains("sw19")) {
                                        cdnserver = "sw19";
                                    } else if (value[0].contains("sw20")) {
                                        cdnserver = "sw20";
                                    } else if (value[0].contains("sw21")) {
                                        cdnserver = "sw21";
                                    } else {
                                        cdnserver = "sw22";
                                    }
                                } else if (Host.equals("watchvideo")) {
                                    if (value[0].contains("wv101")) {
                                        cdnserver = "wv101";
                                    } else if (value[0].contains("wv102")) {
                                        cdnserver = "wv102";
                                    } else if (value[0].contains("wv103")) {
                                        cdnserver = "wv103";
                                    } else if (value[0].contains("wv104")) {
                                        cdnserver = "wv104";
                                    } else if (value[0].contains("wv105")) {
                                        cdnserver = "wv105";
                                    } else if (value[0].contains("wv106")) {
                                        cdnserver = "wv106";
                                    } else if (value[0].contains("wv107")) {
                                        cdnserver = "wv107";
                                    } else if (value[0].contains("wv108")) {
                                        cdnserver = "wv108";
                                    } else if (value[0].contains("wv109")) {
                                        cdnserver = "wv109";
                                    } else if (value[0].contains("wv110")) {
                                        cdnserver = "wv110";
                                    } else if (value[0].contains("wv111")) {
                                        cdnserver = "wv111";
                                    } else if (value[0].contains("wv112")) {
                                        cdnserver = "wv112";
                                    } else if (value[0].contains("wv113")) {
                                        cdnserver = "wv113";
                                    } else if (value[0].contains("wv114")) {
                                        cdnserver = "wv114";
                                    } else if (value[0].contains("wv115")) {
                                        cdnserver = "wv115";
                                    } else if (value[0].contains("wv116")) {
                                        cdnserver = "wv116";
                                    } else if (value[0].contains("wv117")) {
                                        cdnserver = "wv117";
                                    } else if (value[0].contains("wv118")) {
                                        cdnserver = "wv118";
                                    } else if (value[0].contains("wv119")) {
                                        cdnserver = "wv119";
                                    } else if (value[0].contains("wv120")) {
                                        cdnserver = "wv120";
                                    } else if (value[0].contains("wv121")) {
                                        cdnserver = "wv121";
                                    } else {
                                        cdnserver = "wv122";
                                    }
                                }
                                // The CDN host comes preferably from the src of the first child
                                // node of the element with id "vplayer"; the server name from the
                                // chain above is used only when that yields nothing. Without that
                                // element player is null, and the next call throws into the inner
                                // catch and its toast.
                                Element player = doc.getElementById("vplayer");
                                String cdnUrl = "";
                                if (player.childNodeSize() > 0) {
                                    try {
                                        String cdnValue = player.childNode(0).attr("src");
                                        URI uri = new URI(cdnValue);
                                        String domain = uri.getHost();
                                        if (domain.startsWith("www."))
                                            cdnUrl = domain.substring(4);
                                        else cdnUrl = domain;
                                    } catch (URISyntaxException ex) {
                                        // malformed src: fall back to the default CDN host below
                                    }
                                }
                                // An empty token means no script held all three markers, so only
                                // the toast is shown, even when a CDN host was found.
                                if (!videoActual.isEmpty()) {
                                    if (cdnUrl.isEmpty())
                                        cdnUrl = cdnserver + ".jiocdn.us";
                                    String ActualVideo = "https://" + cdnUrl + "/hls/" + videoActual + "/index-v1-a1.m3u8";
                                    startActivity(PlayerActivity.getVideoPlayerIntent(DaisyLink.this,
                                            ActualVideo, Title));
                                } else
                                    Toast.makeText(DaisyLink.this, "Sorry This video is no longer available!", Toast.LENGTH_LONG).show();
                                // Returning here keeps the generic toast below from also showing
                                // after a launch or a toast above.
                                return;
                            }
                            // Reached when the page matched neither token-based stage.
                            Toast.makeText(DaisyLink.this, "Sorry This video is no longer available!", Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                        // Any exception in the fallbacks, such as a missing array element or a
                        // null player element, ends with the same toast as a plain miss.
                        Toast.makeText(DaisyLink.this, "Sorry This video is no longer available!", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception e) {
                // Catches failures of the JSON stage, including a malformed sources array, so the
                // fallbacks are never tried in that case.
                Toast.makeText(DaisyLink.this, "Sorry This video is no longer available!", Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Skips index 0, the text before the first pipe, and returns the first of the longest
         * remaining tokens, since only a strictly longer one replaces it. For
         * ["a","bb","cccc","dd"] it returns "cccc"; for ["a","ab","cd"] it returns "ab". A
         * one-element array throws at array[1], which the catch in onPostExecute turns into the
         * toast.
         */
        private String getLongestToken(String[] array) {
            String longest = array[1];
            int index = 1;
            for (int i = 2; i < array.length; i++) {
                if (array[i].length() > longest.length()) {
                    index = i;
                    longest = array[i];
                }
            }
            return array[index];
        }


    }

}
